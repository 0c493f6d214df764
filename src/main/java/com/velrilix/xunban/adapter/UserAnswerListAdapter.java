/*
 * Binds user question-and-answer cards. It sets the question and reply text and cycles through
 * three background and icon styles by position. A delete icon, registered for child clicks, is
 * shown or hidden for the whole list.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.UserPreblem;

public class UserAnswerListAdapter extends BaseQuickAdapter<UserPreblem, BaseViewHolder> {
    /**
     * Fixed per adapter: the one-argument constructor sets true, and the two-argument constructor
     * takes the caller's value.
     */
    private boolean childVisible;

    public UserAnswerListAdapter(int layoutResId) {
        super(layoutResId);
        // Registering the delete icon routes its taps to the adapter's child click listener.
        addChildClickViewIds(R.id.mIMGDelete);
        childVisible = true;
    }

    public UserAnswerListAdapter(int layoutResId, boolean childVisible) {
        super(layoutResId);
        addChildClickViewIds(R.id.mIMGDelete);
        this.childVisible = childVisible;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserPreblem item) {
        // The item's place in the data picks the style through position % 3. For example, the
        // fifth item (index 4) gets style 1, the second set.
        int position = getItemPosition(item);
        helper.setText(R.id.tvQuestion, item.getQuestion());
        helper.setText(R.id.tvInfo, item.getReply());
        helper.setVisible(R.id.mIMGDelete, childVisible);
        switch (position % 3) {
            case 0:
                helper.setBackgroundResource(R.id.mRRLAnswerParents, R.drawable.bg_anwser_user_one);
                helper.setImageResource(R.id.mIMGAnswerIcon, R.drawable.ico_answer_one);
                break;
            case 1:
                helper.setBackgroundResource(R.id.mRRLAnswerParents, R.drawable.bg_anwser_user_two);
                helper.setImageResource(R.id.mIMGAnswerIcon, R.drawable.ico_answer_two);
                break;
            case 2:
                helper.setBackgroundResource(R.id.mRRLAnswerParents, R.drawable.bg_anwser_user_three);
                helper.setImageResource(R.id.mIMGAnswerIcon, R.drawable.ico_answer_three);
                break;
        }

    }

}
