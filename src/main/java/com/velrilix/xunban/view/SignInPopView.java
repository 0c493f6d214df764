/*
 * Shows a popup at 95% of the app width that lays out the reward items given to the constructor in
 * a four-column grid. A close icon dismisses it. The list is stored as passed and handed to the
 * adapter in onCreate.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.SignInAdapter;
import com.velrilix.xunban.bean.SignInBean;

import java.util.List;

public class SignInPopView extends CenterPopupView {

    private List<SignInBean.RewardItemListBean> rewardList;
    private RecyclerView recyclerView;
    private SignInAdapter signInAdapter;


    public SignInPopView(@NonNull Context context, List<SignInBean.RewardItemListBean> list) {
        super(context);
        this.rewardList=list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_sign_in;
    }

    @Override
    protected int getMaxWidth() {
        // Width and max width are equal, so the popup is exactly 95% of the app width; e.g. 720 px
        // gives 684 px.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.95f);
    }

    @Override
    protected int getPopupWidth() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.95f);
    }

    private void onCloseClick(View v) {
        dismiss();

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView=findViewById(R.id.recycler_view);
        signInAdapter=new SignInAdapter(rewardList);
        // Four columns, so eight rewards fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        recyclerView.setAdapter(signInAdapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
    }



}
