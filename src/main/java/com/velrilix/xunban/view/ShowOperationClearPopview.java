/*
 * Shows a popup at 90% of the app width that lists operation strings from a string-array resource.
 * It has a close icon and an agreement link that opens the URL passed to the constructor in a web
 * activity. The constructor's context and URL are kept in fields so the link's click handler can
 * use them later.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClickUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.adapter.home.OperationAdapter;

import java.util.Arrays;
import java.util.List;

public class ShowOperationClearPopview extends CenterPopupView {

    private RecyclerView recyclerView;
    private List<String> mList;
    private OperationAdapter adapter;
    private TextView mAgreement;
    private String webUrl;
    /**
     * Constructor context, used to start the web activity from the click handler.
     */
    private Context popContext;


    public ShowOperationClearPopview(@NonNull Context context, String url) {
        super(context);
        this.webUrl = url;
        popContext=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_operation_clear;
    }

    @Override
    protected int getMaxWidth() {
        // Max width and popup width use the same fraction, so the popup is exactly 90% wide; e.g.
        // an app width of 1080 px gives 972 px.
        return  (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.9f);
    }

    @Override
    protected int getPopupWidth() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * 0.9f);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycler_view);
        mAgreement = findViewById(R.id.tv_agreement);

        // Arrays.asList returns a fixed-size list backed by the array, so adding to or removing
        // from mList throws.
        mList = Arrays.asList(getResources().getStringArray(R.array.operatlons));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OperationAdapter(R.layout.item_operation_layout, mList);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        // Single debouncing drops rapid repeat taps, so one burst of taps opens the web page once.
        ClickUtils.applySingleDebouncing(mAgreement, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoTitleWebActivity.start(popContext, webUrl);
            }
        });
    }


}
