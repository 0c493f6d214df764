/*
 * Lets the user write one text greeting of 5 to 30 characters and save it. The save click checks
 * the length and sends the text to ContentReviewer; only a passing review leads to saveTextCall,
 * which stores it through onSaveMsgConfig. On success the stored entry is parsed back into a
 * CallText, returned as the "info" result, and announced with EventBus code 3 so
 * CustomCallActivity reloads its greeting lists.
 */
package com.velrilix.xunban.call.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑文字打招呼页面
 */
public class EditTextCallActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.edit_suggestion)
    EditText edit_suggestion;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @Override
    protected int onCreate() {
        return R.layout.call_activity_edittext;
    }

    /**
     * Nothing to load; the editor starts empty.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // LengthFilter caps the text at 30 characters; the override only updates the counter
        // before delegating to it.
        edit_suggestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The counter shows dstart plus the inserted length, capped at 30. Example:
                // pasting 5 characters at position 28 gives 33, shown as 30/30, while the filter
                // keeps only 2. A deletion passes an empty source, so the counter falls to dstart.
                tv_count.setText((dstart + source.toString().length() <= 30 ? dstart + source.toString().length() : 30) + "/30");
                return super.filter(source, start, end, dest, dstart, dend);
            }
        }});
    }

    @OnClick({2131363505, R.id.back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case 2131363505:
                // The checks run in order: empty first, then shorter than 5 characters, each with
                // its own toast.
                String suggest_contnet = edit_suggestion.getText().toString();
                if (StringUtils.isEmpty(suggest_contnet)) {
                    ToastUtil.toastShortMessage("内容不能为空！");
                    return;
                }

                if (suggest_contnet.length() < 5) {
                    ToastUtil.toastShortMessage("输入的内容太短");
                    return;
                }

                // Saving happens inside the callback, so nothing is stored until the review
                // answers. saveTextCall receives the callback's msg, not the field's text.
                ContentReviewer.reviewTextWithOpposite(
                        suggest_contnet,
                        "",
                        105,
                        new ReviewCallback() {

                            @Override
                            public void onIntercept(Review review, String msg) {
                                // A true isInspectResult means the text passed; otherwise a
                                // centred toast asks for an edit and nothing is saved.
                                if (review.isInspectResult()) {
                                    saveTextCall(msg);
                                } else {
                                    ToastUtil.toastCenterMessage("由于内容涉及敏感信息，请重新编辑后保存哦！");
                                }
                            }

                        });

                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * The content value is itself a JSON string {"text": msg} nested inside the request, the same
     * shape CustomCallActivity parses back into CallText. Type 1 marks a text greeting.
     */
    private void saveTextCall(String msg) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        jsonObject.put("type", 1);
        JSONObject jsonObjectcontent = new JSONObject();
        jsonObjectcontent.put("text", msg);
        jsonObject.put("content", jsonObjectcontent.toJSONString());

        // The scheduler helper shows a 保存中... dialog while the request runs.
        RetrofitHelper
                .getApiService()
                .onSaveMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, "保存中..."))
                .subscribe(new ResponseObserver<CustomCall>() {

                    @Override
                    public void onSuccess(String message, CustomCall customCall) {
                        // Only a reply with content builds the result; here userId is taken from
                        // the reply.
                        if (customCall != null && !StringUtils.isEmpty(customCall.getContent())) {
                            CallText callText = new Gson().fromJson(customCall.getContent(), CallText.class);
                            callText.setStatus(customCall.getStatus());
                            callText.setCreateTime(customCall.getCreateTime());
                            callText.setType(customCall.getType());
                            callText.setMessId(customCall.getMessId());
                            callText.setUserId(customCall.getUserId());
                            // Code 3 makes a registered CustomCallActivity reload its greeting
                            // lists, and the CallText goes back to the caller as "info".
                            EventBus.getDefault().post(new EventBusMode(3));
                            Intent intent = new Intent();
                            intent.putExtra("info",callText);
                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // The progress dialog is closed before the error toast appears.
                        dismissDialog();
                        ToastUtil.toastShortMessage(message);
                    }

                });

    }
}
