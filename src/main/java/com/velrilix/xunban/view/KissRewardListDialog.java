/*
 * Shows the kiss reward table in a centered popup as two two-column grids, one for grades one to
 * four and one for grade five. Both grids are filled from a single getKissRewardList response.
 * onCreate attaches empty adapters and the close action, then starts the request. The request is
 * bound to the hosting screen through a cast of the context, so it must be shown from an
 * RxAppCompatActivity. The popup height is capped at seventy percent of the app height.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.adapter.KissRewardListAdapter;
import com.velrilix.xunban.bean.KissReward;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class KissRewardListDialog extends CenterPopupView {

    /**
     * The grades one-to-four grid is the view with id rv_kiss.
     */
    private RecyclerView fiveGradeRecycler, oneToFourRecycler;
    private KissRewardListAdapter fiveGradeAdapter, oneToFourAdapter;

    public KissRewardListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_task_kiss_reward_list;
    }

    @Override
    protected int getMaxHeight() {
        // Divides by 10 before multiplying; for example, an app height of 2000 caps the popup at
        // 1400.
        return com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) / 10 * 7;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        fiveGradeRecycler = findViewById(R.id.five_grade_recycler);
        oneToFourRecycler = findViewById(R.id.rv_kiss);
        fiveGradeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        oneToFourRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Both adapters share one item layout and start empty until the response arrives.
        oneToFourAdapter = new KissRewardListAdapter(R.layout.item_kiss_reward_list);
        fiveGradeAdapter = new KissRewardListAdapter(R.layout.item_kiss_reward_list);
        fiveGradeRecycler.setAdapter(fiveGradeAdapter);
        oneToFourRecycler.setAdapter(oneToFourAdapter);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Called after both adapters are attached, because onSuccess writes into them.
        loadRewardList();
    }

    private void loadRewardList() {
        RetrofitHelper.getApiService()
                .getKissRewardList()
                .compose(RxUtil.rxSchedulerHelper((RxAppCompatActivity) getContext(), false, ""))
                .subscribe(new ResponseObserver<KissReward>() {
                    // Errors are ignored, so both grids stay empty and the popup stays open.
                    @Override
                    public void onError(String errorMsg) {

                    }

                    @Override
                    public void onSuccess(String msg, KissReward kissReward) {
                        // Each list from the one response goes to its own grid. kissReward is used
                        // without a null check.
                        oneToFourAdapter.setList(kissReward.getOneToFourGradeRewardList());
                        fiveGradeAdapter.setList(kissReward.getFiveGradeRewardList());
                    }
                });
    }
}
