/*
 * Shows a list of SelectItemBean rows in an XPopup attach popup, then reports the tapped row to an
 * OnSelectListener. Callers chain setStringData and setOnSelectListener before the popup is
 * created, because onCreate reads the data field once to build the adapter. After building the
 * list, onCreate applies the dark or light theme from popupInfo, which turns the list dividers on
 * or off. A tap calls the listener, if one is set, and then dismisses the popup when
 * popupInfo.autoDismiss is true.
 */
package com.tencent.gift;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.tencent.liteav.model.SelectItemBean;
import com.tencent.qcloud.tim.uikit.R;

import java.util.List;

public class CustomAttachListPopupView extends AttachPopupView {

    RecyclerView recyclerView;
    List<SelectItemBean> data;
    private OnSelectListener selectListener;

    public CustomAttachListPopupView(@NonNull Context context) {
        super(context);
        addInnerContent();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_list_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter;
        // The adapter keeps the list that data refers to at this moment, so calling setStringData
        // after onCreate will not change the rows shown.
        adapter = new ItemSelectAdapter(R.layout.xpopup_list_item_layout, data);

        adapter.setOnItemClickListener(this::onItemSelected);
        recyclerView.setAdapter(adapter);
        // This must run after recyclerView is assigned, because both theme handlers cast and use
        // it.
        applyTheme();
    }

    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            // The bean comes from the adapter's own list, which is the list given to
            // setStringData, at the adapter position that was tapped.
            selectListener.onSelect(position, (SelectItemBean) adapter.getData().get(position));
        }
        if (popupInfo.autoDismiss)
            dismiss();
    }
    protected void applyTheme() {
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
    }
    /**
     * The view found by R.id.recyclerView must be a VerticalRecyclerView, or the cast in either
     * theme handler throws ClassCastException. The dark theme passes true to setupDivider and the
     * light theme passes false.
     */
    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        ((VerticalRecyclerView)recyclerView).setupDivider(true);
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView)recyclerView).setupDivider(false);
    }

    public CustomAttachListPopupView setStringData(List<SelectItemBean> data){
        this.data = data;
        return this;
    }
    public CustomAttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }
}
