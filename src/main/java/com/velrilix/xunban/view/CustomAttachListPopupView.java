package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.dynamic.ItemSelectAdapter;
import com.velrilix.xunban.bean.dynamic.SelectItemBean;

import java.util.List;

/**
 * Attached popup that shows selectable items in a vertical list and reports the tapped one through
 * a listener. The constructor adds the inner layout, onCreate binds the items to an adapter and
 * applies the theme, and a tap first notifies, then closes the popup when the popup settings ask
 * for auto dismiss.
 */
public class CustomAttachListPopupView extends AttachPopupView {
    RecyclerView recyclerView;
    /**
     * Read only when onCreate builds the adapter, so it must be assigned before the popup is
     * created.
     */
    List<SelectItemBean> items;
    private OnItemSelectListener selectListener;

    public CustomAttachListPopupView(@NonNull Context context) {
        super(context);
        addInnerContent();
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.list_item;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectListener != null) {
            // The item is taken from the adapter's data at the tapped position and cast to
            // SelectItemBean.
            selectListener.onItemSelected(position, (SelectItemBean) adapter.getData().get(position));
        }
        if (popupInfo.autoDismiss) {
            dismiss();
        }
    }
    @Override
    protected void applyDarkTheme() {
        // The cast needs the list_item view in the layout to be a VerticalRecyclerView; the dark
        // theme turns its divider on and the light theme off.
        super.applyDarkTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(Boolean.TRUE);
    }

    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        ((VerticalRecyclerView) recyclerView).setupDivider(Boolean.FALSE);
    }
    protected void applyTheme() {
        if (this.popupInfo.isDarkTheme) {
            applyDarkTheme();
        } else {
            applyLightTheme();
        }
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.list_item);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter = new ItemSelectAdapter(R.layout.item_select_item, items);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        recyclerView.setAdapter(adapter);

        // The theme is applied last so recyclerView is already found when the theme methods cast
        // it.
        applyTheme();

    }

}
