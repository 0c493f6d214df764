/*
 * Bottom sheet for acting on another user. Remark closes the sheet and opens RemarkActivity with
 * the user's id, nickname and current remark. Report closes it and hands off to the report-reason
 * popup. Block first calls the server's addBlackList with the current user's id and the other
 * user's id. Only after the server succeeds does it add the same user to the IM blacklist, and the
 * sheet closes once that IM call answers, whether it succeeds or fails.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManager;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.RemarkActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.PopupUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A user's profile menu: set a remark name, block the user (on the server, then in IM), or report.
 */
public class ReportPopView extends BottomPopupView {
    /**
     * Held as an Activity because both openRemark and the reason popup start from it.
     */
    private final Activity activity;
    /**
     * The other user's id. It is sent to the server as otherPartyId and to IM as a decimal string.
     */
    private final int userId;
    private final String nickName;
    private final String remarkName;

    public ReportPopView(@NonNull Activity activity, int userId, String nickName, String remarkName) {
        super(activity);
        this.activity = activity;
        this.userId = userId;
        this.nickName = nickName;
        this.remarkName = remarkName;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_report;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvRemark = findViewById(R.id.tv_remark);
        TextView tvBlack = findViewById(R.id.tv_black);
        TextView tvReport = findViewById(R.id.tv_report);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvRemark.setOnClickListener(v -> openRemark());
        tvBlack.setOnClickListener(v -> addBlack());
        tvReport.setOnClickListener(v -> {
            dismiss();
            // The sheet is dismissed first, so it and the reason popup are not on screen together.
            PopupUtils.showReportReasonPopup(activity, userId);
        });
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void openRemark() {
        dismiss();
        Intent intent = new Intent(activity, RemarkActivity.class);
        // RemarkActivity receives the three values under these extra keys.
        intent.putExtra("tOtherPartyId", userId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("remarkName", remarkName);
        activity.startActivity(intent);
    }

    private void addBlack() {
        Map<String, Object> params = new HashMap<>();
        // The current user's id comes from UserManager, and both ids travel in one parameter map.
        params.put("userId", UserManager.get().getId());
        params.put("otherPartyId", userId);
        RetrofitHelper.getApiService_2().addBlackList(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onError(String msg) {
                        // A server failure only shows the message: the sheet stays open and IM is
                        // not touched.
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(String msg, Object data) {
                        // The IM call takes a list of string ids, so the int id is wrapped in a
                        // one-element list.
                        List<String> ids = new ArrayList<>();
                        ids.add(String.valueOf(userId));
                        ConversationManager.getInstance().addToBlackList(ids, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                            @Override
                            public void onError(int code, String desc) {
                                // If IM fails after the server call succeeded, the error
                                // description is shown and the sheet still closes.
                                ToastUtil.toastShortMessage(desc);
                                dismiss();
                            }

                            @Override
                            public void onSuccess(List<V2TIMFriendOperationResult> results) {
                                ToastUtil.toastShortMessage("拉黑成功");
                                dismiss();
                            }
                        });
                    }
                });
    }
}
