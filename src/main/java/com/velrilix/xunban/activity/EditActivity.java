/*
 * Edits either the user's declaration text or nickname, chosen by the integer code extra, and
 * saves it after a content review. initData sets the title, hint, length limit and counter for the
 * code and fills in the passed content. Both the back and save clicks go through onViewClicked.
 * Saving goes through reviewAndSave, which calls ContentReviewer. Only when the review passes does
 * it send the Base64-encoded text to the server in updateNickName and close the screen.
 */
package com.velrilix.xunban.activity;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.SavePromptPopView;
import com.qiyukf.module.log.encrypt.utils.Base64Utils;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EditActivity extends BaseActivity {

    @BindView(2131361931)
    ImageView backIv;
    @BindView(2131363721)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(2131362179)
    EditText editSuggestion;
    @BindView(2131363854)
    View view_statusbar;
    @BindView(2131363472)
    TextView tv_count;
    private String content = "";
    /**
     * Read from the intent in initData. 1201 selects the declaration mode and 1200 the nickname
     * mode. On save, the code also picks the review type and the JSON key.
     */
    private int code;

    @Override
    protected int onCreate() {
        return 2131558466;
    }

    @Override
    protected void initData() {
        content = getIntent().getStringExtra("content");
        code = getIntent().getIntExtra("code", 0);
        if (code == 1201) {
            editSuggestion.setHint("请填写交友宣言");
            tvTitle.setText("交友宣言");
            editSuggestion.setLines(15);
            tv_count.setVisibility(View.VISIBLE);
            editSuggestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(36) {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // The counter shows min(dstart + inserted length, 36). Typing two characters
                    // at position 10 shows 12/36, and pasting 30 characters at position 20 shows
                    // 36/36. The length cut itself is left to LengthFilter.
                    tv_count.setText((dstart + source.toString().length() <= 36 ? dstart + source.toString().length() : 36) + "/36");
                    return super.filter(source, start, end, dest, dstart, dend);
                }
            }});

            // Trimming to the filter's limit keeps content equal to the text setText will show, so
            // the change check on back and setSelection both match the field.
            if (content != null && content.length() > 36) {
                content = content.substring(0, 36);
            }
        } else if (code == 1200) {
            tvTitle.setText("昵称");
            editSuggestion.setHint("请填写昵称");
            editSuggestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
            tv_count.setVisibility(View.GONE);
            if (content != null && content.length() > 8) {
                content = content.substring(0, 8);
            }
        }
        // setText runs the filters set above, and the cursor then goes to the end of the prefilled
        // text.
        editSuggestion.setText(content);
        editSuggestion.setSelection(content.length());
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
    }

    @Override
    protected boolean onSwipeBackEnable() {
        return false;
    }

    @OnClick({2131361931, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131361931:
                final String text = editSuggestion.getText().toString().trim();
                // Empty text closes the screen without asking to save.
                if (StringUtils.isEmpty(text)) {
                    finish();
                    return;
                }
                // content holds the original (possibly truncated) text, so only an edited,
                // non-empty value brings up the save prompt.
                if (!text.equals(content)) {
                    // 内容有改动时提示是否保存
                    BasePopupView popupView = new XPopup.Builder(this)
                            .dismissOnTouchOutside(true)
                            .dismissOnBackPressed(true)
                            .asCustom(new SavePromptPopView(this, new SavePromptPopView.SavePromptCallback() {
                                @Override
                                public void onConfirm() {
                                    reviewAndSave(text);
                                }
                            }));
                    popupView.show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_save:
                submit();
                break;
        }
    }

    private void submit() {
        final String content = editSuggestion.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort("请填写内容");
            return;
        }

        reviewAndSave(content);
    }

    private void reviewAndSave(String content) {
        showDialog();
        // Code 1201 is reviewed as type 102 and any other code as type 101; the second argument is
        // passed as an empty string.
        ContentReviewer.reviewTextWithOpposite(content, "", code == 1201 ? 102 : 101, new ReviewCallback() {
            @Override
            public void onIntercept(Review review, String text) {
                dismissDialog();
                // Only a passing review saves; otherwise the screen stays open so the user can
                // edit again.
                if (review.isInspectResult()) {
                    // finish() is called without waiting for the server reply.
                    updateNickName(text);
                    finish();
                } else {
                    ToastUtil.toastCenterMessage("由于编辑内容涉及敏感信息，请重新编辑内后保存");
                }
            }
        });
    }

    private void updateNickName(String nickname) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", UserManager.get().getUser().getId());
        // If the text is empty, only the user id is sent. Otherwise the text is Base64-encoded
        // from its default-charset bytes and stored under monolog for code 1201 or nickName for
        // any other code.
        if (!StringUtils.isEmpty(nickname)) {
            String name = Base64Utils.encode(nickname.getBytes());
            jsonObject.put(code == 1201 ? "monolog" : "nickName", name);
        }

        RetrofitHelper.getApiService().upUserDate(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new ResponseObserver<CommonResult.SweetData>() {
            @Override
            public void onError(String e) {
                ToastUtil.toastShortMessage(e);
            }

            @Override
            public void onSuccess(String msg, CommonResult.SweetData data) {
                // Success is announced to subscribers on the default EventBus with an EventBusMode
                // of 2; a failure only shows the error text as a toast.
                EventBus.getDefault().post(new EventBusMode(2));
            }
        });
    }
}
