/*
 * Declares the three animator sets a GiftFrameLayout uses to show, hide and move one gift view;
 * show also receives an isOld flag.
 */
package com.velrilix.xunban.chat.gift;

import android.animation.AnimatorSet;
import android.view.View;

public interface GiftAnimationFactory {
    AnimatorSet createShowAnimation(GiftFrameLayout parent, View giftView, boolean isOld);

    AnimatorSet createHideAnimation(GiftFrameLayout parent, View giftView);

    AnimatorSet createMoveAnimation(GiftFrameLayout parent, View giftView);
}
