/*
 * Shows each reward string on the sign-in success screen as a card. The first keyword the string
 * contains, checked in the order VIP, gold, chat, greet, video, voice, picks the card's
 * background, icon and text color. A string with none of these keywords keeps the layout's
 * defaults. When the list holds a single entry, that card's width is narrowed to a fraction of the
 * display width.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;

import java.util.List;

/**
 * @describe 签到成功页面Adapetr
 */
public class SignSuccessAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;
    /**
     * The same list reference given to the base adapter. Its size is read at bind time to detect
     * the single-entry case.
     */
    private List<String> items;

    public SignSuccessAdapter(Context context, List<String> data) {
        super(R.layout.item_signview_success, data);
        this.context = context;
        this.items = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String data) {
        LinearLayout mll = holder.getView(R.id.mll);
        //Todo 此处未当数据源为一项数据时,控制宽度为屏幕宽度的3/10
        if (items.size() == 1) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Display width in pixels, read on each bind of a single-entry list.
            int devicesWidth = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mll.getLayoutParams();
            // Nine thirtieths equals the three tenths in the note above, e.g. a 1080 px display
            // gives (1080 × 9) / 30 = 324 px. Multiplying before the integer division keeps the
            // precision.
            params.width = (devicesWidth * 9) / 30;
            mll.setLayoutParams(params);
        }

        // contains is case sensitive, so both spellings are tested.
        if (data.contains("VIP") || data.contains("vip")) {
            mll.setBackground(context.getResources().getDrawable(R.drawable.bg_signin_vip));
            holder.setImageResource(R.id.mIMGIvIcon, R.drawable.ico_vip).setText(R.id.tvRewardName, data).setTextColor(R.id.tvRewardName, context.getResources().getColor(R.color.color_32240D));
        } else if (data.contains("金币")) {
            mll.setBackground(context.getResources().getDrawable(R.drawable.bg_signin_gold));
            holder.setImageResource(R.id.mIMGIvIcon, R.drawable.ico_signin).setText(R.id.tvRewardName, data).setTextColor(R.id.tvRewardName, context.getResources().getColor(R.color.color_4E3503));
        } else if (data.contains("聊天卡")) {
            mll.setBackground(context.getResources().getDrawable(R.drawable.bg_signin_tablechat));
            holder.setImageResource(R.id.mIMGIvIcon, R.drawable.ico_countchat).setText(R.id.tvRewardName, data).setTextColor(R.id.tvRewardName, context.getResources().getColor(R.color.color_372823));
        } else if (data.contains("搭讪卡")) {
            mll.setBackground(context.getResources().getDrawable(R.drawable.bg_signin_daad));
            holder.setImageResource(R.id.mIMGIvIcon, R.drawable.ico_countweet).setText(R.id.tvRewardName, data).setTextColor(R.id.tvRewardName, context.getResources().getColor(R.color.color_462210));
        } else if (data.contains("视频卡")) {
            mll.setBackground(context.getResources().getDrawable(R.drawable.bg_signin_video));
            holder.setImageResource(R.id.mIMGIvIcon, R.drawable.ico_countvideo).setText(R.id.tvRewardName, data).setTextColor(R.id.tvRewardName, context.getResources().getColor(R.color.color_481539));
        } else if (data.contains("语音卡")) {
            mll.setBackground(context.getResources().getDrawable(R.drawable.bg_signin_voice));
            holder.setImageResource(R.id.mIMGIvIcon, R.drawable.ico_countvoice).setText(R.id.tvRewardName, data).setTextColor(R.id.tvRewardName, context.getResources().getColor(R.color.color_103346));
        }
    }

}
