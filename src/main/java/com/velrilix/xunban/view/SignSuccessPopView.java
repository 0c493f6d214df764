/*
 * Shows the sign-in result by finding the last reward entry marked as received and displaying its
 * content. Content that joins several rewards with '+' is split into a two-column grid; otherwise
 * it appears as a single row. When no entry is received, or its content is empty, no adapter is
 * set, and the texts switch to a no-reward message and an acknowledgement button label. The close
 * icon and the confirm button both just dismiss.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.SignSuccessAdapter;
import com.velrilix.xunban.bean.SignInBean;

import java.util.ArrayList;
import java.util.List;

public class SignSuccessPopView extends CenterPopupView {
    private List<SignInBean.RewardItemListBean> rewardItemList;
    /**
     * Stays 0 unless the scan in onCreate finds an item whose isReceive is 1.
     */
    private int receiveStatus=0;
    /**
     * Pieces of the received reward text, filled in onCreate and passed to the adapter.
     */
    private List<String> rewardList=new ArrayList<>();
    private String rewardContent;
    private String[] rewardParts;
    private Context popContext;

    public SignSuccessPopView(@NonNull Context context,List<SignInBean.RewardItemListBean> list) {
        super(context);
        popContext=context;
        this.rewardItemList=list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sign_success;
    }

    @Override
    protected int getMaxWidth() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.95f);
    }

    @Override
    protected int getPopupWidth() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.95f);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
    private void onConfirmClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_not_get_reward = findViewById(R.id.tv_not_get_reward);
        RoundTextView mConfirm=findViewById(R.id.tv_confirm);
        RecyclerView recyclerView=findViewById(R.id.recycler_view_reward);
        // rewardItemList must not be null. Scanning from the end makes the latest received entry
        // win; e.g. isReceive values [1, 1, 0] select index 1.
        for(int i=rewardItemList.size()-1;i>=0;i--){
            if(rewardItemList.get(i).isReceive==1){
                receiveStatus=rewardItemList.get(i).isReceive;
                rewardContent=rewardItemList.get(i).tRewardContent;
                break;
            }
        }
        if(receiveStatus==1&&!TextUtils.isEmpty(rewardContent)){
            if(rewardContent.contains("+")){
                // split takes a regex, so '+' is escaped; "A+B" yields ["A", "B"], and a trailing
                // "+" adds no empty piece because split drops trailing empties.
                rewardParts = rewardContent.split("\\+");
                recyclerView.setLayoutManager(new GridLayoutManager(popContext,2));
                // The margin decoration is added only for the multi-reward grid layout.
                recyclerView.addItemDecoration(new MarginDecoration(popContext));
                for(String part:rewardParts){
                    rewardList.add(part);
                }
            }else {
                recyclerView.setLayoutManager(new LinearLayoutManager(popContext));
                rewardList.add(rewardContent);
            }
            recyclerView.setAdapter(new SignSuccessAdapter(popContext,rewardList));
        }else {
            // In this branch the recycler view never gets an adapter; only the two labels change.
            tv_not_get_reward.setText("暂无奖励");
            mConfirm.setText("我知道了");
        }
        findViewById(R.id.iv_close_sign_success).setOnClickListener(v -> onCloseClick(v));
        mConfirm.setOnClickListener(v -> onConfirmClick(v));
    }
}
