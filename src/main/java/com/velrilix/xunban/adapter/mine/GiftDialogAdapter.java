/*
 * Renders a gift picker grid with name, coin price and icon, highlighting at most one selected
 * cell. selectItem stores a position and redraws every row. convert gives the matching cell a
 * highlighted background and an endless bounce on its icon, and every other cell a white
 * background with the bounce stopped. Prize gifts also carry a badge: the count on a pink gradient
 * when selected, or the "幸运" label on an orange gradient otherwise.
 */
package com.velrilix.xunban.adapter.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.bean.home.Gift;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.List;

public class GiftDialogAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    /**
     * NO_POSITION means no cell is selected.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;// 当前选中的位置


    public GiftDialogAdapter(int layoutResId, List<Gift> data, String category) {
        super(layoutResId, data);
    }

    /**
     * The AnimatorSet is cached in the view's tag, so a recycled icon reuses it: start restarts it
     * and end stops it. When there is no tag, a set is built only for a selected bind, so icons
     * that were never selected never create one.
     */
    private void toggleBounceAnimation(View view, boolean isSelected) {
        Object tag = view.getTag();
        if (tag != null) {
            AnimatorSet animatorSet = (AnimatorSet) tag;
            if (isSelected) {
                animatorSet.start();
            } else {
                animatorSet.end();
            }
        } else if (isSelected) {
            // Scales 1.0 to 1.3 and back on both axes over 800 ms, repeating until a later
            // unselected bind calls end.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.3f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.3f, 1.0f);

            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);

            scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleY.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSet.setDuration(800);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();

            view.setTag(animatorSet);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        helper.setText(R.id.tv_gift_num, item.getGiftValue() + "金币");
        // 加载礼物图片
        String GIF_URL = "http://cos.example/app/gift/" + item.getGiftIcon();
        ImageView ivGift = helper.getView(R.id.iv_gift);
        Glide.with(getContext()).load(GIF_URL)
                .into(ivGift);

        TextView tvBackgroundName = helper.getView(com.tencent.qcloud.tim.uikit.R.id.tv_background_name);
        // The item's data index is compared with the index stored by selectItem.
        if (getItemPosition(item) == selectedPosition) {
            // 选中状态
            helper.setBackgroundResource(R.id.ll_content, com.tencent.qcloud.tim.uikit.R.drawable.gift_select_background);
            toggleBounceAnimation(helper.getView(R.id.iv_gift), true);
            if (item.getIsPrize() == 0) { //0不是中奖礼物 1是中奖
                tvBackgroundName.setVisibility(View.GONE);
            } else {
                tvBackgroundName.setVisibility(View.VISIBLE);
                // Counts of 0 or less show as x1: giftNum 0 shows "x1", and giftNum 3 shows "x3".
                if (item.getGiftNum() > 0) {
                    tvBackgroundName.setText("x" + item.getGiftNum());
                } else {
                    tvBackgroundName.setText("x" + 1);
                }
                // Angle 0 runs the gradient left to right, with 10dp rounded corners.
                Drawable background1 = new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtil.dip2px(10.0f))
                        .setGradientAngle(0)
                        .setGradientColor(
                                Color.parseColor("#FF95BE"),
                                Color.parseColor("#FF5C8A"))
                        .build();
                tvBackgroundName.setBackground(background1);
            }


        } else {
            helper.setBackgroundResource(R.id.ll_content, com.tencent.qcloud.tim.uikit.R.color.color_ffffff);
            toggleBounceAnimation(helper.getView(R.id.iv_gift), false);
            // 非选中状态
            if (item.getIsPrize() == 0) { //0不是中奖礼物 1是中奖
                tvBackgroundName.setVisibility(View.GONE);
            } else {
                tvBackgroundName.setVisibility(View.VISIBLE);
                tvBackgroundName.setText("幸运");
                Drawable background1 = new DrawableCreator.Builder()
                        .setCornersRadius(ScreenUtil.dip2px(10.0f))
                        .setGradientAngle(0)
                        .setGradientColor(
                                Color.parseColor("#FF9C00"),
                                Color.parseColor("#F35C00"))
                        .build();
                tvBackgroundName.setBackground(background1);
            }
        }
        // The name color is reset on every bind, whatever the selection state.
        helper.setTextColor(R.id.tv_gift_name, Color.parseColor("#333333"));
    }

    public Gift selectItem(int position) {
        // Null or empty data leaves the selection unchanged and returns null.
        if (getData() == null || getData().isEmpty()) return null;
        selectedPosition = position;
        // The whole list is refreshed so the previously selected cell loses its highlight and
        // stops its animation.
        notifyDataSetChanged();
        // -1 clears the selection and returns null; any other position is looked up directly, so
        // it must lie within the data.
        if (position == -1) return null;
        return getItem(position);
    }
}
