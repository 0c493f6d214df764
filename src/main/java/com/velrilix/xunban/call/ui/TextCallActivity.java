/*
 * Manages a user's list of text greetings in a vertical list built from the "data" intent extra.
 * The add button, capped at three items, opens a bottom TextCallPopView. Its submit goes to
 * submitText, which checks the length and runs ContentReviewer, and saveText then posts the text
 * to the server and appends the returned item. popView tracks the open popup and is cleared on
 * dismiss, after a save succeeds or fails, and in onDestroy. The edit flag lives in tv_edit's tag,
 * and an item is removed only after the server confirms its deletion.
 */
package com.velrilix.xunban.call.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.Review;
import com.velrilix.xunban.call.adapter.TextCallAdapter;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.review.ContentReviewer;
import com.velrilix.xunban.review.ReviewCallback;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.TextCallPopView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TextCallActivity extends BaseActivity {
    @BindView(R.id.view_statusbar)
    View view_statusbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_edit)
    TextView tv_edit;

    private TextCallAdapter textAdapter;

    /**
     * Text handed to a newly built popup. It is reset to empty in initView and whenever a popup is
     * shown, so every popup built here starts empty.
     */
    private String pendingText = "";

    /**
     * The currently open popup, or null. The dismiss callback, saveText and onDestroy all null it,
     * so the next add builds a new one.
     */
    private TextCallPopView popView = null;

    @Override
    protected int onCreate() {
        return R.layout.activity_text_call;
    }

    @Override
    protected void initData() {
        // The extra is cast without a check; a missing extra becomes an empty list so the adapter
        // never gets null.
        List<CallText> userList = (List<CallText>) getIntent().getSerializableExtra("data");
        if (userList == null){
            userList = new ArrayList<>();
        }
        recycler.setLayoutManager(new LinearLayoutManager(TextCallActivity.this));
        textAdapter = new TextCallAdapter(R.layout.item_text_call,userList);
        recycler.setAdapter(textAdapter);
        // Must be set before any edit tap, because onViewClick casts getTag() to boolean.
        tv_edit.setTag(false);
        // An item click deletes that entry through the server; it leaves the list only when the
        // request succeeds.
        textAdapter.setItemClickListener(new TextCallAdapter.OnTextItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                CallText callText = textAdapter.getItem(position);
                deleteText(callText);
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.btn_add,R.id.tv_edit})
    public void onViewClick(View v){
        // Rapid repeated taps on any of the three controls are ignored before the switch runs.
        if (FastClickUtils.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add:
                // With 3 items a tap only shows a toast; with 2 or fewer the popup opens.
                if (textAdapter.getItems().size() >= 3){
                    ToastUtil.toastCenterMessage("最多上传3条文字招呼");
                    return;
                }
                // The popup is set to null when it is dismissed, so the next add makes a fresh one.
                if (popView == null) {
                    // The popup receives pendingText as its starting content and hands its
                    // submitted text to submitText.
                    popView = new TextCallPopView(context, pendingText, this::submitText);
                }
                XPopup.Builder builder = new XPopup.Builder(context);//创建Builder
                builder.popupAnimation(PopupAnimation.TranslateFromBottom);//指定动画
                // popup display options
                builder.enableDrag(false);
                builder.hasNavigationBar(true);
                // A dismissed popup is destroyed, which is why onDismiss drops popView instead of
                // keeping it for reuse.
                builder.isDestroyOnDismiss(true);
                builder.isLightStatusBar(true);
                builder.autoOpenSoftInput(true);
                builder.setPopupCallback(new SimpleCallback(){
                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        resetPendingText();
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // Clears the field only if it still points at this popup, so a late
                        // dismiss of an older popup cannot null a newer one.
                        if (popView == popupView) {
                            popView = null;
                        }
                    }
                });
                BasePopupView customView = popView;
                builder.asCustom(customView);
                customView.show();
                break;
            case R.id.tv_edit:
                if (textAdapter.getItems() == null || textAdapter.getItems().isEmpty()){
                    ToastUtil.toastShortMessage("请先添加文字招呼");
                    return;
                }
                // Flips the flag: from false the text becomes the done label, the tag becomes true
                // and the adapter enters select mode; the next tap reverses all three.
                boolean selectMode = (boolean) tv_edit.getTag();
                if (selectMode){
                    tv_edit.setText("编辑");
                }else {
                    tv_edit.setText("完成");
                }
                tv_edit.setTag(!selectMode);
                textAdapter.setSelectMode(!selectMode);
                break;
        }
    }

    /**
     * Rejects null or empty text and anything under five characters. For example, "abcd" (length
     * 4) only shows a toast while "abcde" goes to review. The length counts UTF-16 units.
     */
    private void submitText(String desc) {
        if (StringUtils.isEmpty(desc)) {
            ToastUtil.toastShortMessage("内容不能为空！");
            return;
        }
        if (desc.length() < 5) {
            ToastUtil.toastShortMessage("输入的内容太短");
            return;
        }
        // The dialog stays up until the review rejects the text or a saveText callback dismisses
        // it.
        showDialog();
        ContentReviewer.reviewTextWithOpposite(desc, "", 105, new ReviewCallback() {
            @Override
            public void onIntercept(@NonNull Review inspect, @NonNull String sentContent) {
                // Saves the content string returned by the reviewer rather than desc itself.
                if (inspect.isInspectResult()) {
                    saveText(sentContent);
                }else {
                    dismissDialog();
                    ToastUtil.toastCenterMessage("由于内容涉及敏感信息，请重新编辑后保存哦！");
                }
            }
        });
    }

    private void resetPendingText() {
        pendingText = "";
    }

    /**
     * Sends the item's own userId and messId to the delete endpoint with a loading message.
     */
    private void deleteText(CallText callText){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",callText.getUserId());
        jsonObject.put("messId",callText.getMessId());
        RetrofitHelper.getApiService().onDelMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this,true,"删除中..."))
                .subscribe(new ResponseObserver<Object>() {
                    @Override
                    public void onError(String error) {
                        ToastUtil.toastShortMessage(error);
                    }

                    @Override
                    public void onSuccess(String msg, Object bean) {
                        // When the last entry is removed, edit mode, tag and button text are reset
                        // together; this screen has no empty layout to show.
                        textAdapter.removeObject(callText);
                        EventBus.getDefault().post(new EventBusMode(3));
                        if (textAdapter.getItems() == null || textAdapter.getItems().isEmpty()) {
                            textAdapter.setSelectMode(false);
                            tv_edit.setTag(false);
                            tv_edit.setText("编辑");
                        }
                    }
                });
    }

    /**
     * Wraps the text as a JSON object with one "text" key, turns it into a string, and posts it as
     * content with type 1 and the logged-in user's id.
     */
    private void saveText(String content){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId",UserManager.get().getId());
        jsonObject.put("type",1);
        JSONObject contentObject = new JSONObject();
        contentObject.put("text",content);
        jsonObject.put("content",contentObject.toJSONString());
        RetrofitHelper.getApiService().onSaveMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this,true,"保存中..."))
                .subscribe(new ResponseObserver<CustomCall>() {
                    @Override
                    public void onSuccess(String msg, CustomCall customCall) {

                        dismissDialog();

                        // The popup is cleared, closed and dropped whether the save succeeds or
                        // fails; onError below does the same.
                        if (popView != null){
                            popView.clearInput();
                            popView.dismiss();
                            popView = null;
                        }
                        // Parses the reply's content with Gson, then copies status, time, type,
                        // messId and userId onto the item, so deleteText later has the ids it
                        // needs.
                        if (customCall != null && !StringUtils.isEmpty(customCall.getContent())) {
                            CallText callText = new Gson().fromJson(customCall.getContent(), CallText.class);
                            callText.setStatus(customCall.getStatus());
                            callText.setCreateTime(customCall.getCreateTime());
                            callText.setType(customCall.getType());
                            callText.setMessId(customCall.getMessId());
                            callText.setUserId(customCall.getUserId());

                            // Both events are posted only when the reply carries content; an empty
                            // reply posts neither.
                            EventBus.getDefault().post(new EventBusMode(3));

                            EventBus.getDefault().post(new EventBusMode(11));

                            // Appends to the adapter's backing list and refreshes every row, so
                            // the list reflects the new item at once.
                            textAdapter.getItems().add(callText);
                            textAdapter.notifyDataSetChanged();

                            ToastUtil.toastShortMessage("保存成功，等待审核中");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        dismissDialog();

                        if (popView != null){
                            popView.clearInput();
                            popView.dismiss();
                            popView = null;
                        }
                        ToastUtil.toastShortMessage(error);
                    }
                });
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this));
        view_statusbar.setLayoutParams(linearLayoutParams);
        // Starts the screen with empty pending text for the first popup.
        resetPendingText();
    }

    @Override
    protected void onDestroy() {
        // Sets the shared refresh flag to true, then dismisses any open popup before the activity
        // is destroyed.
        LiveDataCache.getInstance().getLiveData("refresh_task_call_ui", Boolean.class).setValue(true);
        if (popView != null){
            popView.clearInput();
            popView.dismiss();
            popView = null;
        }
        super.onDestroy();
    }
}
