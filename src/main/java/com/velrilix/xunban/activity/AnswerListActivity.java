/*
 * Loads the current user's interview questions into AnswerListAdapter when the screen starts. A
 * child click on a row opens AnswerDialog with that row's UserPreblem, and the dialog hands the
 * text back to saveAnswer. After the server accepts a reply, that same UserPreblem object is
 * updated in place, so the list redraws without reloading from the server, and the text is
 * published on LiveDataCache. Both requests go through rxSchedulerHelper with a loading indicator,
 * and both toast the server's message on error.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.AnswerListAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.UserPreblem;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.view.AnswerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exclusive interview: lists the questions, answers one in AnswerDialog and saves it with
 * replyInterview; "answer_sava_sucs" tells the profile screens to reload their answers.
 */
public class AnswerListActivity extends BaseActivity {

    /**
     * Assigned in initView; initData and the save callback use it afterwards.
     */
    private AnswerListAdapter adapter;

    @Override
    protected int onCreate() {
        return R.layout.activity_answer_list;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        View statusBar = findViewById(R.id.view_statusbar);
        // The status bar is transparent, so this spacer view is set to the status bar's height to
        // keep the content from drawing underneath it.
        statusBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_answer);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AnswerListAdapter(R.layout.adapter_answer_item);
        recyclerView.setAdapter(adapter);
        // The row's button answers the question, or edits an existing answer.
        adapter.setOnItemChildClickListener((a, view, position) -> showAnswerDialog(adapter.getItem(position)));
    }

    @Override
    protected void initData() {
        Map<String, Object> params = new HashMap<>();
        // Questions are requested only for the logged-in user's id.
        params.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService_2().getInterviewQuestion(params)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<List<UserPreblem>>() {
                    @Override
                    public void onSuccess(String message, List<UserPreblem> data) {
                        // Replaces the whole list with the server's result.
                        adapter.setList(data);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }

    private void showAnswerDialog(UserPreblem preblem) {
        new XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .asCustom(new AnswerDialog(this, preblem, this::saveAnswer))
                .show();
    }

    private void saveAnswer(UserPreblem preblem, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.get().getId());
        // The server matches the reply by the user id plus the question id.
        params.put("questionId", preblem.getQuestionId());
        params.put("reply", content);
        RetrofitHelper.getApiService_2().replyInterview(params)
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(String message, Object data) {
                        // The row is changed only after the server reports success, so a failed
                        // save leaves the old answer showing.
                        preblem.setReply(content);
                        preblem.setIsReply(1);
                        // The row's position is not known here, so every row is redrawn.
                        adapter.notifyDataSetChanged();
                        // Observers of the "answer_sava_sucs" key receive the saved text.
                        LiveDataCache.getInstance().getLiveData("answer_sava_sucs", Object.class).setValue(content);
                        ToastUtil.toastShortMessage("保存成功");
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.toastShortMessage(message);
                    }
                });
    }
}
