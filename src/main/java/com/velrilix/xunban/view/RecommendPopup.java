/*
 * Shows a centered popup with a two-column grid of recommended users, where each user's selection
 * mark can be toggled on or off. Confirm gathers the ids of the selected users into one
 * comma-separated string and sends a single greeting request for them. The popup, its adapter and
 * the submit step all use the same users list, so a toggle in the grid is what submit later reads.
 * The popup closes before the request is sent, and the request's outcome is shown as a toast.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.adapter.home.PopRecommendAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.home.UserInfoBean;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * Center popup listing recommended users in a two-column grid; tapping a selection mark toggles it
 * and confirm sends one greeting request for all selected users.
 */
public class RecommendPopup extends CenterPopupView {

    /**
     * Set only by the two-argument constructor. It is used for the grid layout manager and for the
     * follow-up popup shown after confirm.
     */
    private Context context;
    /**
     * This list backs the adapter and is also scanned on submit. Selection state lives in each
     * bean's selected flag rather than in a separate set.
     */
    private List<UserInfoBean> users;
    private PopRecommendAdapter adapter;
    /**
     * Reset to zero and recounted on each submit from the beans' selected flags.
     */
    private int selectedCount = 0;

    public RecommendPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The popup needs this constructor, because onCreate reads users to build the adapter.
     */
    public RecommendPopup(@NonNull Context context, List<UserInfoBean> users) {
        super(context);

        this.context = context;
        this.users = users;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_recommend;
    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 means none was configured, so the full app width is used instead.
        return popupInfo.maxWidth == 0 ? com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext())
                : popupInfo.maxWidth;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        Button button = findViewById(R.id.btn_pop_confirm);
        ImageView closeBtn = findViewById(R.id.img_pop_close);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        button.setOnClickListener( v -> onConfirmClick(v));

        // Two columns per row, so eight users fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new PopRecommendAdapter(R.layout.pop_recommend_item, users);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                int id = view.getId();
                // Only taps on the selection mark change state. Other child views of a grid cell
                // are ignored here.
                if (id == R.id.iv_select) {
                    UserInfoBean bean = users.get(i);
                    // This flips the flag on the shared bean and then refreshes the grid so the
                    // mark redraws to match.
                    bean.setSelected(!bean.isSelected());
                    users.set(i, bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    private void onConfirmClick(View view) {
        submitSelected(true);
    }

    /**
     * Walks every user and appends each selected id followed by a comma. For example, ids 5 and 9
     * selected give "5,9,".
     */
    private void submitSelected(boolean isShowToast) {
        selectedCount = 0;
        StringBuilder ids = new StringBuilder();
        for (UserInfoBean user : users) {
            if (user.isSelected()) {
                selectedCount++;
                ids.append(user.getId());
                ids.append(",");
            }
        }
        String idStr = ids.toString();
        // An empty builder means nothing was selected. In that case no request is sent, and a
        // prompt toast is shown only when isShowToast is set.
        if (idStr.length() > 0) {
            // Drops the trailing comma, so "5,9," becomes "5,9".
            String replyIds = idStr.substring(0, idStr.length() - 1);
            sendAccost(replyIds, isShowToast);
        } else {
            if (isShowToast) {
                ToastUtils.showShort("请选择搭讪对象吧");
            }
        }

    }


    /**
     * Closes this popup before the request starts. When isShowToast is set it then opens a
     * follow-up popup, so the request runs after both of these steps.
     */
    private void sendAccost(String replyIds, boolean isShowToast) {
        dismiss();
        if (isShowToast) {
            PopupUtils.showStrikePopup(context);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("oppositeIds", replyIds);
        // isClose is 0 when toasts are shown and 1 when they are not.
        jsonObject.put("type", "2");
        jsonObject.put("isClose", isShowToast ? 0 : 1);
        String bodyValue = jsonObject.toJSONString();

        // The JSON body is wrapped by the api helper and posted once. Its result is handled only
        // by the observer below.
        RetrofitHelper.getApiService().doAccost(IdeaApi.getRequestBody(bodyValue))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onError(String errorMsg) {
                        // Errors are toasted whatever the value of isShowToast, unlike the success
                        // message.
                        ToastUtil.toastShortMessage(errorMsg);
                    }

                    @Override
                    public void onSuccess(String msg, CommonResult.SweetData result) {
                        if (isShowToast) {
                            ToastUtil.toastShortMessage("搭讪成功");
                        }
                    }
                });
    }
}
