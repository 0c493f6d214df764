/*
 * Shows backpack gifts where one row at a time can be selected, which gives it a highlighted
 * background and a looping scale pulse on its icon. selectItem stores the chosen index and redraws
 * every row. convert then compares each row's position with that index and switches the pulse
 * through toggleScalePulse, which keeps the animator in the icon view's tag so recycled views
 * reuse it.
 */
package com.velrilix.xunban.adapter.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.home.Gift;
import com.tencent.qcloud.tim.uikit.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class KnapsackGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

  /**
   * Index of the selected row in the data list; -1 means none.
   */
  private int selectedPosition = -1;


  public KnapsackGiftAdapter(int layoutResId, @Nullable List<Gift> data, String upImageUrl) {
    super(layoutResId, data);
  }

  /**
   * Restarts or ends the AnimatorSet stored as the view's tag. A new set is built only when
   * selecting a view with no tag, so deselecting an untagged view does nothing.
   */
  private void toggleScalePulse(View iconView, boolean isSelected) {
    AnimatorSet scaleAnim = (AnimatorSet) iconView.getTag();
    if (scaleAnim != null) {
      if (isSelected) {
        scaleAnim.start();
      } else {
        scaleAnim.end();
      }
    } else if (isSelected) {
      scaleAnim = new AnimatorSet();
      // 分离缩放动画，可以同时调整x和y
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(iconView, "scaleX", 1f, 1.3f, 1f);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(iconView, "scaleY", 1f, 1.3f, 1f);
      scaleX.setRepeatCount(ObjectAnimator.INFINITE);
      scaleY.setRepeatCount(ObjectAnimator.INFINITE);
      scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
      scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
      // Each cycle scales from 1 to 1.3 and back over 800 ms and repeats until end() is called on
      // deselection.
      scaleAnim.setDuration(800);
      scaleAnim.play(scaleX).with(scaleY);
      scaleAnim.start();
      iconView.setTag(scaleAnim);
    }
  }

  @Override
  protected void convert(@NotNull BaseViewHolder helper, Gift item) {
    helper.setText(R.id.tv_gift_name, item.getGiftName());
    helper.setText(R.id.tv_gift_num, item.getGiftValue() + "金币");
    String kImageUrl = "http://cos.media.example/liaobei/gift/" + item.getGiftIcon();
    ImageView giftImage = helper.getView(R.id.iv_gift);
    Glide.with(getContext()).load(kImageUrl).into(giftImage);
    if (getItemPosition(item) == selectedPosition) {
      helper.setBackgroundResource(R.id.ll_content, R.drawable.kf_view_shape_ff4e75);
      toggleScalePulse(helper.getView(R.id.iv_gift), true);
    } else {
      helper.setBackgroundResource(R.id.ll_content, R.color.white);
      toggleScalePulse(helper.getView(R.id.iv_gift), false);
    }

    // The count badge appears only for more than one copy; a count of 1 or less hides it.
    if (item.getItemNum() > 1) {
      helper.setGone(R.id.tv_gift_corn_num, false);
      helper.setText(R.id.tv_gift_corn_num, "" + item.getItemNum());
    } else {
      helper.setGone(R.id.tv_gift_corn_num, true);
    }
    helper.setTextColor(R.id.tv_gift_name, Color.parseColor("#333333"));
  }

  /**
   * Returns null without touching the selection when the list is null or empty, and returns null
   * after clearing with -1. Otherwise it returns the gift at pos: selectItem(2) highlights row 2
   * and stops the pulse on every other row.
   */
  public Gift selectItem(int pos) {
    if ((getData() == null) || getData().isEmpty()) {
      return null;
    }
    selectedPosition = pos;
    notifyDataSetChanged();
    return pos == -1 ? null : getItem(pos);
  }
}
