/*
 * Renders one daily sign-in reward cell. The receive status chooses the colors and whether the day
 * badge or the day number shows. The reward text is then routed to a layout. Text with no "+", or
 * exactly two "+" parts where one mentions VIP, is bound part by part through bindRewardText. Any
 * other "+" text is scanned against rewardTypeNames into the shared match fields, and the match
 * count picks the single, two-to-three-slot or four-slot row. Those fields are reset at the end of
 * every convert, so they only hold the matches of the item being bound.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundRelativeLayout;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.SignInBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 签到页面Adapetr
 */
public class SignInAdapter extends BaseQuickAdapter<SignInBean.RewardItemListBean, BaseViewHolder> {

    /**
     * Keywords tested against each "+" part. Their order here sets the order of matchedTypes and
     * so which slot each reward lands in. For example, a gold part always takes slot 0 ahead of a
     * chat card part, whatever their order in the text. Parts that mention VIP are handled before
     * the name test, so the two VIP entries never add a match.
     */
    private String[] rewardTypeNames = {"VIP", "vip", "金币", "聊天卡", "搭讪卡", "视频卡", "语音卡"};
    /**
     * Filled in step during one convert: entry i of matchedTypes pairs with entry i of
     * matchedAmounts. Both lists are read with the same index into the slot ID arrays.
     */
    private List<String> matchedTypes = new ArrayList<>();
    private List<String> matchedAmounts = new ArrayList<>();
    /**
     * Equals the size of both match lists. If it ends at 0 or above 4, none of the multi-reward
     * layout branches run.
     */
    private int matchCount = 0;

    // 为 count > 1 && count <= 3 的情况准备的控件 ID 数组
    private int[] countIconIds = {R.id.iconImageView, R.id.iconImageViewone, R.id.iconImageViewtwo};
    /**
     * Slot views for the two-to-three reward row. Index i receives matchedTypes.get(i).
     */
    private int[] countTextIds = {R.id.tvReward, R.id.tvRewardone, R.id.tvRewardtwo};

    // 为 count == 4 的情况准备的控件 ID 数组
    private int[] fourthIconIds = {R.id.iconImageViewfront, R.id.iconImageViewoneFront, R.id.iconImageViewtwoFront, R.id.iconImageViewThreeFront};
    /**
     * Slot views for the four reward row, used in the same index order as the three-slot arrays.
     */
    private int[] fourthTextIds = {R.id.tvRewardfront, R.id.tvRewardoneFront, R.id.tvRewardtwoFront, R.id.tvRewardThreeFront};

    public SignInAdapter(List<SignInBean.RewardItemListBean> data) {
        // Every cell inflates the same layout, so each branch below must set visibility for the
        // sections it uses and hide the others.
        super(R.layout.item_sighin_view, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SignInBean.RewardItemListBean item) {
        RoundRelativeLayout mRRLParents = helper.getView(R.id.mRRLParents);

        //根据签到状态控制根布局的颜色
        if (item.isReceive == 1) {//已签到
            // Status 1: hide the day number and show the badge with its check mark, in green on a
            // pale green cell.
            helper.setGone(R.id.tvNumber, true)
                    .setGone(R.id.mRLDay, false)
                    .setGone(R.id.imgCheck, false)
                    .setTextColor(R.id.tvDay, Color.WHITE)
                    .setText(R.id.tvDay, "签到成功");
            RoundLinearLayout derLLChar = helper.getView(R.id.mRLDay);
            derLLChar.getDelegate().setBackgroundColor(Color.parseColor("#5DDB7B")); //背景颜色
            mRRLParents.getDelegate().setBackgroundColor(Color.parseColor("#EAFDEE")); //背景颜色
        } else if (item.isReceive == 2) {//未签到
            // Status 2: show the badge without a check mark, in grey on a light grey cell.
            helper.setGone(R.id.tvNumber, true)
                    .setGone(R.id.mRLDay, false)
                    .setGone(R.id.imgCheck, true)
                    .setTextColor(R.id.tvDay, Color.parseColor("#777777"))
                    .setText(R.id.tvDay, "未签到");
            RoundLinearLayout derLLChar = helper.getView(R.id.mRLDay);
            derLLChar.getDelegate().setBackgroundColor(Color.parseColor("#DDDDDD")); //背景颜色
            mRRLParents.getDelegate().setBackgroundColor(Color.parseColor("#F6F6F6"));//背景颜色
        } else {
            // Any other status shows the plain day number and hides the badge.
            helper.setGone(R.id.tvNumber, false).setGone(R.id.mRLDay, true);
            mRRLParents.getDelegate().setBackgroundColor(Color.parseColor("#F6F6F6"));//背景颜色

        }
        // Appending "" turns the numeric id into the text for tvNumber.
        helper.setText(R.id.tvNumber, item.id + "");
        String tRewardContent = item.tRewardContent;
        // tRewardContent must not be null, or contains throws here.
        if (tRewardContent.contains("+")) {

            // split takes a regular expression, so the plus sign is escaped to be matched
            // literally.
            String[] rewards = tRewardContent.split("\\+");

            // The VIP test runs on the whole text, so either of the two parts may be the VIP one.
            if (rewards.length == 2 && (tRewardContent.contains("VIP") || tRewardContent.contains("vip"))) {
                //两项 且 里面包含VIP关键字的特殊处理类型
                for (String reward : rewards) {
                    bindRewardText(helper, reward);
                }
            } else if (rewards.length > 0) {
                // 多项奖励
                for (String name : rewardTypeNames) {
                    // Names form the outer loop and parts the inner one, so each part is tested
                    // once per name. A part holding two keywords is counted twice. A VIP part
                    // resets tvVipReward on every pass without counting.
                    for (String reward : rewards) {
                        if (reward.contains("VIP") || reward.contains("vip")) {
                            helper.setGone(R.id.tvVipReward, false).setText(R.id.tvVipReward, reward);
                        } else if (reward.contains(name)) {
                            matchCount++;
                            if ((reward.contains("金币"))) {
                                // Gold amount drops the last two characters, e.g. "300金币" becomes
                                // "300" and is stored as " x300".
                                String amount = reward.substring(0, reward.length() - 2);
                                matchedAmounts.add(" x" + amount);

                            } else {
                                // Card amount is the text after the first "*" minus the last
                                // character, e.g. "聊天卡*3张" gives "3". With no "*", indexOf returns
                                // -1 and the cut starts at 0.
                                String amountcx = reward.substring(reward.indexOf("*") + 1, reward.length() - 1);
                                matchedAmounts.add(" x" + amountcx);
                            }
                            matchedTypes.add(name);
                        }
                    }
                }

                // Exactly one match: only the single-reward row shows, with the gold icon.
                if (matchCount == 1) {
                    //  处理 count == 1 的情况
                    helper.setGone(R.id.mLlSingleReward, false);
                    helper.setGone(R.id.mLlFrontParents, true);
                    helper.setGone(R.id.mLlParents, true);

                    helper.setImageResource(R.id.icon, R.drawable.ico_signin);

                    if (!item.tRewardContent.contains("VIP") || !item.tRewardContent.contains("vip")) {
                        helper.setText(R.id.tvSingleReward, item.tRewardContent);
                    }
                } else if (matchCount > 1 && matchCount <= 3) {
                    // 处理 count > 1 && count <= 3 的情况
                    helper.setGone(R.id.mLlSingleReward, true);
                    helper.setGone(R.id.mLlFrontParents, true);
                    // This row is shown with setVisible, while the other two sections are removed
                    // with setGone.
                    helper.setVisible(R.id.mLlParents, true);

                    if (matchCount == 2) {
                        helper.setGone(R.id.iconImageViewthree, true);
                    }
                    // matchCount is at most 3 here, so i stays inside countIconIds and
                    // countTextIds.
                    for (int i = 0; i < matchedTypes.size(); i++) {

                        if (matchedTypes.get(i).equals("金币")) {
                            helper.setImageResource(countIconIds[i], R.drawable.ico_signin);
                        } else if (matchedTypes.get(i).equals("聊天卡")) {
                            helper.setImageResource(countIconIds[i], R.drawable.ico_countchat);
                        } else if (matchedTypes.get(i).equals("视频卡")) {
                            helper.setImageResource(countIconIds[i], R.drawable.ico_countvideo);
                        } else if (matchedTypes.get(i).equals("语音卡")) {
                            helper.setImageResource(countIconIds[i], R.drawable.ico_countvoice);
                        } else if (matchedTypes.get(i).equals("搭讪卡")) {
                            helper.setImageResource(countIconIds[i], R.drawable.ico_countweet);
                        }
                        helper.setText(countTextIds[i], matchedAmounts.get(i));
                    }
                } else if (matchCount == 4) {
                    // 处理 count == 4 的情况
                    helper.setGone(R.id.mLlSingleReward, true);
                    helper.setGone(R.id.mLlFrontParents, false);
                    helper.setGone(R.id.mLlParents, true);
                    // Exactly four matches fill the four front slots in matchedTypes order.
                    for (int i = 0; i < matchedTypes.size(); i++) {
                        if (matchedTypes.get(i).equals("金币")) {
                            helper.setImageResource(fourthIconIds[i], R.drawable.ico_signin);
                        } else if (matchedTypes.get(i).equals("聊天卡")) {
                            helper.setImageResource(fourthIconIds[i], R.drawable.ico_countchat);
                        } else if (matchedTypes.get(i).equals("视频卡")) {
                            helper.setImageResource(fourthIconIds[i], R.drawable.ico_countvideo);
                        } else if (matchedTypes.get(i).equals("语音卡")) {
                            helper.setImageResource(fourthIconIds[i], R.drawable.ico_countvoice);
                        } else if (matchedTypes.get(i).equals("搭讪卡")) {
                            helper.setImageResource(fourthIconIds[i], R.drawable.ico_countweet);
                        }
                        helper.setText(fourthTextIds[i], matchedAmounts.get(i));
                    }
                }
            }
        } else {
            // Text with no "+" is a single reward and is routed by keyword alone.
            bindRewardText(helper, tRewardContent);
        }
        // Clears the state shared across binds. Without it, matches from earlier cells would pile
        // up, inflating the count and pushing indexes past the slot arrays.
        matchCount = 0;
        matchedTypes.clear();
        matchedAmounts.clear();
    }


    /**
     * The first keyword found wins, tested in the order VIP, gold, chat, video, voice, greet. A
     * gold part shows its full text and leaves the icon unchanged. A card part sets its icon and
     * shows everything after the first "*", e.g. "聊天卡*3张" shows "3张".
     */
    private void bindRewardText(@NonNull BaseViewHolder helper, String s) {
        if (s.contains("VIP") || s.contains("vip")) {
            helper.setGone(R.id.tvVipReward, false).setText(R.id.tvVipReward, s);
        } else if (s.contains("金币")) {
            helper.setGone(R.id.mLlSingleReward, false).setText(R.id.tvSingleReward, s);
        } else if (s.contains("聊天卡")) {
            helper.setGone(R.id.mLlSingleReward, false).setImageResource(R.id.icon, R.drawable.ico_countchat).setText(R.id.tvSingleReward, s.substring(s.indexOf("*") + 1, s.length()));
        } else if (s.contains("视频卡")) {
            helper.setGone(R.id.mLlSingleReward, false).setImageResource(R.id.icon, R.drawable.ico_countvideo).setText(R.id.tvSingleReward, s.substring(s.indexOf("*") + 1, s.length()));
        } else if (s.contains("语音卡")) {
            helper.setGone(R.id.mLlSingleReward, false).setImageResource(R.id.icon, R.drawable.ico_countvoice).setText(R.id.tvSingleReward, s.substring(s.indexOf("*") + 1, s.length()));
        } else if (s.contains("搭讪卡")) {
            helper.setGone(R.id.mLlSingleReward, false).setImageResource(R.id.icon, R.drawable.ico_countweet).setText(R.id.tvSingleReward, s.substring(s.indexOf("*") + 1, s.length()));
        }
    }
}
