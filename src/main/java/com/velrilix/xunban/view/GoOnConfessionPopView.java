/*
 * Centre popup that shows the coin price and deadline of a confession with the partner's and the
 * current user's avatars. The values come from the public constructor and are written into the
 * layout in onCreate. The confirm button closes the popup and then notifies the optional
 * ConfirmListener, while the cancel icon only closes it.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.image.AvatarLoader;

public class GoOnConfessionPopView extends CenterPopupView {

    private String avatarUrl;
    private RoundedImageView partnerAvatar, myAvatar;
    private int requiredCoins;
    private String expireTime;
    private TextView coinsText, expireText;
    private ConfirmListener confirmListener;

    /**
     * Assigns none of the fields shown here.
     */
    protected GoOnConfessionPopView(Context context) {
        super(context);
    }

    public GoOnConfessionPopView(Context context, String avatarUrl, int requiredCoins,
                                 String expireTime, ConfirmListener confirmListener) {
        super(context);
        this.avatarUrl = avatarUrl;
        this.requiredCoins = requiredCoins;
        this.expireTime = expireTime;
        this.confirmListener = confirmListener;
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_confession_see;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_cancel_btn).setOnClickListener(this::onCancelClick);

        coinsText = findViewById(R.id.tv_confession_amount);
        // With requiredCoins 50 the text reads "所需50金币，即可告白".
        coinsText.setText("所需" + requiredCoins + "金币，即可告白");

        expireText = findViewById(R.id.tv_confession_time);
        expireText.setText("当前表白时间截至为" + expireTime);

        partnerAvatar = findViewById(R.id.riv_confession_partner_avatar);
        myAvatar = findViewById(R.id.riv_confession_my_avatar);

        AvatarLoader.loadAvatar(partnerAvatar, avatarUrl);
        // The second avatar comes from the signed-in user held by UserManager, not from a
        // constructor argument.
        AvatarLoader.loadAvatar(myAvatar, UserManager.get().getIcon());

        // Replaces the listener set at the top of this method on the same view; either one just
        // dismisses.
        findViewById(R.id.iv_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_i_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then calls the listener; with a null listener the button only
                // closes the popup.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }

    /**
     * Callback run after the confirm button has closed the popup.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
