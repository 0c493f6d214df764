/*
 * Edits the declaration text and sends it to ContentReviewer before it is kept anywhere. initData
 * fills the field from the "content" extra, cut to 36 characters, and a watcher keeps the counter
 * in step with every change. On save, the trimmed text must be non-empty and pass review; then
 * code 1201 returns it to the caller, while any other code uploads it with upUserDate, copies it
 * to the IM profile signature and posts UserInfoUpDate on EventBus. The loading dialog stays up
 * from the start of submit until review fails, the result is handed back, or the upload ends.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes the dating declaration (交友宣言, at most 36 characters, reviewed as type 102). Started
 * for a result with code 1201 it hands the text back in "content"; started from the task lists
 * (code -1) it saves the text itself.
 */
public class DeclarationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The same limit drives the input filter, the cut of the incoming text and the counter's
     * denominator.
     */
    private static final int MAX_LENGTH = 36;

    private EditText etContent;
    private TextView tvCount;
    /**
     * Read from the intent in initData; -1 when the extra is missing.
     */
    private int code;

    @Override
    protected int onCreate() {
        return R.layout.activity_declaration;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        etContent = findViewById(R.id.et_content);
        tvCount = findViewById(R.id.tv_count);
        TextView tvSave = findViewById(R.id.tv_save);
        View back = findViewById(R.id.back_iv);
        tvSave.setOnClickListener(this);
        back.setOnClickListener(this);
        // LengthFilter counts UTF-16 chars, so a character outside the basic plane, such as most
        // emoji, uses two of the 36.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the untrimmed length: "你好" gives "2/36".
                tvCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    @Override
    protected void initData() {
        code = getIntent().getIntExtra("code", -1);
        String content = getIntent().getStringExtra("content");
        if (content == null) content = "";
        // A longer incoming text keeps only its first 36 characters, so the field and the counter
        // start within the limit.
        if (content.length() > MAX_LENGTH) content = content.substring(0, MAX_LENGTH);
        etContent.setText(content);
        // Puts the caret at the end of the prefilled text.
        etContent.setSelection(content.length());
        tvCount.setText(content.length() + "/" + MAX_LENGTH);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        } else if (v.getId() == R.id.tv_save) {
            submit();
        }
    }

    private void submit() {
        // Trimming makes whitespace-only input count as empty and drops spaces at both ends before
        // review and saving.
        String content = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.toastShortMessage("请填写交友宣言");
            return;
        }
        showDialog();
        // The review result is moved onto the UI thread before any view is touched or the screen
        // finishes. Type 102 selects the declaration review, and the second text argument is
        // empty.
        ContentReviewer.reviewTextWithOpposite(content, "", 102, (review, text) -> runOnUiThread(() -> {
            // A null review means the check itself failed, and text then holds the message shown;
            // a review that did not pass shows a fixed sensitive-content notice instead.
            if (review == null || !review.isInspectResult()) {
                dismissDialog();
                ToastUtil.toastCenterMessage(review == null ? text : "由于编辑内容涉及敏感信息，请重新编辑内后保存");
                return;
            }
            // In caller-result mode nothing is uploaded; the caller receives the text and decides
            // what to do with it.
            if (code == 1201) {
                dismissDialog();
                Intent data = new Intent();
                data.putExtra("content", content);
                setResult(RESULT_OK, data);
                finish();
            } else {
                save(content);
            }
        }));
    }

    private void save(String content) {
        JSONObject object = new JSONObject();
        object.put("id", UserManager.get().getId());
        // The text is sent Base64-encoded; getBytes uses the platform default charset, which is
        // UTF-8 on Android.
        object.put("monolog", Base64Utils.encode(content.getBytes()));
        RetrofitHelper.getApiService().upUserDate(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onSuccess(String message, CommonResult.SweetData data) {
                        dismissDialog();
                        // The declaration doubles as the IM signature.
                        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                        info.setSelfSignature(content);
                        // Both callbacks are empty, so a failed signature update neither undoes
                        // the saved declaration nor stops the screen from finishing.
                        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(int code, String desc) {
                            }
                        });
                        // Other screens learn of the new profile data through this event.
                        EventBus.getDefault().post(new EventBusMode(EventBusMode.UserInfoUpDate));
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the screen stays open with the text intact, so the user can
                        // retry.
                        dismissDialog();
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }
}
