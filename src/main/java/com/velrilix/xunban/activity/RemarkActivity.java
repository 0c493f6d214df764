/*
 * Screen for editing the remark name shown for another user. initData reads the other party's id,
 * nickname and current remark from the launching intent, prefills the edit box in some cases, and
 * caps input at 8 characters with a live "n/8" counter. On save, an empty remark goes straight to
 * the server; otherwise the trimmed text first goes through ContentReviewer and is submitted only
 * if the review passes. On success the remark is sent Base64 encoded, a map is posted on the
 * "remark" LiveData channel, and the activity closes. Touch dispatch hides the soft keyboard when
 * a press lands outside the focused EditText.
 */
package com.velrilix.xunban.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 备注页面
 */
public class RemarkActivity extends BaseActivity {
    @BindView(2131363854)
    View view_statusbar;
    @BindView(2131361931)
    ImageView ivBack;
    @BindView(2131362203)
    EditText etRemark;
    @BindView(2131363614)
    TextView tvNum;
    @BindView(2131362513)
    ImageView ivClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(2131363605)
    TextView tvNickName;

    /**
     * Read from extra "tOtherPartyId", and stays 0 when there are no extras. Sent as tOtherPartyId
     * and posted as otherPartyId.
     */
    private int otherPartyId; // 对方id
    private String remarkName; // 已有备注
    private String nickName; // 昵称

    /**
     * 布局
     */
    @Override
    protected int onCreate() {
        // Layout resource id handed back to BaseActivity.
        return 2131558506;
    }


    @Override
    protected void initData() {
        // 获取数据
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            otherPartyId = extras.getInt("tOtherPartyId");
            nickName = extras.getString("nickName");
            remarkName = extras.getString("remarkName");
        }

        tvNickName.setText("昵称：" + nickName);
        // Prefill only when a remark exists and its display form differs from the nickname, so a
        // remark equal to the nickname leaves the box empty and the counter untouched.
        if (!nickName.equals(DeviceInfo.toDisplayName(remarkName)) && !StringUtils.isEmpty(remarkName)) {
            // A second guard: the decodeBase64 result must also be non-empty before anything is
            // shown.
            if (!StringUtils.isEmpty(DeviceInfo.decodeBase64(remarkName))) {
                etRemark.setText(DeviceInfo.toDisplayName(remarkName));
                tvNum.setText(DeviceInfo.toDisplayName(remarkName).length() + "/8");
                // Puts the cursor after the prefilled text.
                etRemark.setSelection(DeviceInfo.toDisplayName(remarkName).length());
            }
        }


        // 限制最大输入
        etRemark.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        // 输入监听
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every edit, and the LengthFilter keeps it at 8 or less. Typing
                // "abc" shows "3/8".
                tvNum.setText(s.toString().length() + "/8");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initView() {
        // 沉浸悬浮式状态栏
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);

        // 往Statusbar添加高度
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));

    }

    /**
     *
     * EditText主动切换失去焦点后隐藏软键盘
     */
    @CallSuper
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only presses are checked, so the keyboard hides as a tap starts elsewhere. super always
        // runs, so the tap still reaches its target view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否隐藏软键盘
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent ev) {
        // Returns false when focus is null or is not an EditText, so nothing is hidden.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            // Edges are exclusive. For an EditText at left 40 and width 200 (right 240), a tap at
            // x 250 or at exactly x 40 counts as outside, so the method returns true.
            int right = left + v.getWidth();
            // 点击的是输入框区域，保留点击EditText的事件
            return !(ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A detached view has no window token, so the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Back closes the screen, close clears the text and resets the counter to "0/8", and save runs
     * review and submit.
     */
    @OnClick({2131361931, 2131363678, 2131362513})
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131361931) {
            finish();
        } else if (id == 2131362513) {
            etRemark.setText("");
            tvNum.setText("0/8");
        } else if (id == R.id.tv_save) {
            // The dialog stays up until the review callback or onError dismisses it.
            showDialog();
            // Blank text skips review and clears the remark on the server.
            if (TextUtils.isEmpty(etRemark.getText().toString().trim())) {
                submitRemark();
            } else {
                // In onIntercept, a positive inspect result submits; otherwise a toast asks the
                // user to edit the text.
                ContentReviewer.reviewTextWithOpposite(etRemark.getText().toString().trim(), "", 101, new ReviewCallback() {
                    @Override
                    public void onIntercept(Review review, String tip) {
                        dismissDialog();
                        if (review.isInspectResult()) {
                            submitRemark();
                        } else {
                            ToastUtil.toastCenterMessage("由于编辑内容涉及敏感信息，请重新编辑内后保存");
                        }
                    }
                });
            }
        }
    }


    private void submitRemark() {
        // Trimmed here as well, so "  ab " is sent as "ab".
        String remarkText = etRemark.getText().toString().trim();
        // 备注
        Map<String, Object> req = new HashMap<>();
        req.put("tUserId", UserManager.get().getId());
        req.put("tOtherPartyId", otherPartyId);
        // Non-empty text is sent as Base64 of its bytes in the platform default charset; empty
        // text is sent as "".
        if (!TextUtils.isEmpty(remarkText)) {
            req.put("tRemarkName", Base64Utils.encode(remarkText.getBytes()));
        } else {
            req.put("tRemarkName", remarkText);
        }
        RetrofitHelper.getApiService_2().getRemark(req).compose(RxUtil.rxSchedulerHelper()).subscribe(new ResponseObserver() {
            @Override
            public void onSuccess(String msg, Object result) {
                ToastUtil.toastCenterMessage("备注成功");

                // Refreshes the signed-in user's data after the change.
                requestUserData();

                // 通知页面改变备注
                Map<String, Object> map = new HashMap<>();
                map.put("otherPartyId", otherPartyId);
                map.put("nickName", nickName);
                // Encoded the same way as the request, so listeners receive the form that was
                // sent.
                map.put("newName", Base64Utils.encode(remarkText.getBytes()));
                // postValue hands the map to observers of the "remark" key on the main thread.
                LiveDataCache.getInstance().getLiveData("remark", Map.class).postValue(map);

                finish();
            }

            @Override
            public void onError(String error) {
                // On failure the screen stays open so the user can retry.
                dismissDialog();
                ToastUtil.toastShortMessage(error);
            }
        });
    }
}
