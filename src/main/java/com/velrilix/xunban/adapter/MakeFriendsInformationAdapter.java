/*
 * Binds task-style rows from MakeFriendsBean. Each row sets the hint and button text, picks the
 * button background by finishTag, and shows the title with optional progress. The tv_btn button is
 * registered in the constructor, so its clicks reach the child click listener.
 */
package com.velrilix.xunban.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.MakeFriendsBean;

import java.util.List;

public class MakeFriendsInformationAdapter extends BaseQuickAdapter<MakeFriendsBean,BaseViewHolder> {


    public MakeFriendsInformationAdapter(@Nullable List<MakeFriendsBean> data) {
        super(R.layout.item_makefriend_information, data);
        addChildClickViewIds(R.id.tv_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MakeFriendsBean item) {
        //讯息
        helper.setText(R.id.tv_reward_mark,item.hint)
                .setText(R.id.tv_btn,item.btnText);
        if(item.finishTag){
            helper.setBackgroundResource(R.id.tv_btn,R.drawable.icon_background_cna2);
        }else{
            helper.setBackgroundResource(R.id.tv_btn,R.drawable.icon_background_sah1);
        }
        //处理标题
        if(item.num>-1){
            helper.setText(R.id.tv_user_name, item.title + "（"+ item.num +"/" + item.maxNum + "）");
        }else {
            helper.setText(R.id.tv_user_name, item.title);
        }
        // Hides the divider only on the last row, where the layout position equals the data size
        // minus one.
        helper.setGone(R.id.line,helper.getLayoutPosition()==getData().size()-1);
    }
}
