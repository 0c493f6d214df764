/*
 * Lists user questions, with one action button per row that reads "回答" for unanswered questions
 * and "编辑" for answered ones.
 */
package com.velrilix.xunban.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.UserPreblem;

public class AnswerListAdapter extends BaseQuickAdapter<UserPreblem, BaseViewHolder> {

    public AnswerListAdapter(int layoutResId) {
        super(layoutResId);
        // Registers the action button for child clicks, so taps on it reach the host's child click
        // listener instead of the row click.
        addChildClickViewIds(R.id.answer_list_choice_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserPreblem item) {
        helper.setText(R.id.basics_list_title, item.getQuestion());
        RoundTextView choice = helper.getView(R.id.answer_list_choice_tv);
        // Only reply state 0 gets the filled pink button with white text. Any other value gets a
        // white button with pink text, and the pressed colour matches the normal background in
        // both cases.
        if (item.getIsReply()==0){//是否有未回答。0：未回答，1：已回答
            choice.getDelegate().setBackgroundPressColor(Color.parseColor("#FF86A8"));
            choice.getDelegate().setBackgroundColor(Color.parseColor("#FF86A8"));
            choice.setTextColor(Color.parseColor("#ffffff"));
            choice.setText("回答");
        }else{
            choice.getDelegate().setBackgroundPressColor(Color.parseColor("#FFFFFF"));
            choice.getDelegate().setBackgroundColor(Color.parseColor("#FFFFFF"));
            choice.setTextColor(Color.parseColor("#FF86A8"));
            choice.setText("编辑");
        }
    }
}
