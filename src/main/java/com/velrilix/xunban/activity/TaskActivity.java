/*
 * Shows the current user's task list in two lists and sends a tap on an unfinished task to the
 * screen or main tab where it can be done. loadTaskList runs on every resume and on
 * pull-to-refresh. It splits the server response into tasks (type 1) and footTasks (any other
 * type). Both lists belong to this activity and are shared by reference with the two adapters
 * built in initView, so a load clears and refills them in place and then only notifies the
 * adapters. Which action a tap starts depends on the user's sex value and the task ID.
 */
package com.velrilix.xunban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.mine.InviteItemAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.mine.TaskResult;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.call.ui.VoiceSignatureActivity;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.ActivityStack;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;
import com.velrilix.xunban.utils.PopupUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.rv_contentfoot)
    RecyclerView rv_contentfoot;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_statusbar)
    View view_statusbar;


    /**
     * These lists are handed by reference to adapter and adapterFoot, so they must be mutated in
     * place; assigning new lists here would leave the adapters showing the old ones.
     */
    private List<TaskResult.Task> tasks = new ArrayList<>();
    private List<TaskResult.Task> footTasks = new ArrayList<>();
    InviteItemAdapter adapter;
    InviteItemAdapter adapterFoot;

    @Override
    protected int onCreate() {
        return R.layout.activity_task;
    }

    @Override
    protected void initData() {

    }


    /**
     * Posts the user's id as a JSON body. On success it rebuilds both lists and ends the
     * pull-to-refresh animation. On error it shows the server message and ends the refresh marked
     * as failed.
     */
    private void loadTaskList() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getTaskList2(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<List<TaskResult.Task>>() {

                    @Override
                    public void onSuccess(String msg, List<TaskResult.Task> data) {
                        // 任务
                        tasks.clear();
                        // Both lists are emptied before refilling, so each resume or refresh
                        // replaces the entries instead of appending duplicates.
                        footTasks.clear();
                        for (TaskResult.Task task : data) {
                            // Type 1 goes to the upper list; every other type goes to the footer
                            // list.
                            if (task.getTaskType() == 1) {
                                // With the audit switch on, tasks with ID 12, 30, 35 or 38 are
                                // dropped from either list; with it off, every task is kept.
                                // Example: audit on, type 2, ID 35 is not shown; audit off, the
                                // same task lands in footTasks.
                                if (!UserManager.get().getAuditSwitch() || !(task.getTaskId() == 30 || task.getTaskId() == 35 || task.getTaskId() == 38 || task.getTaskId() == 12)) {
                                    tasks.add(task);
                                }
                            } else {
                                if (!UserManager.get().getAuditSwitch() || !(task.getTaskId() == 30 || task.getTaskId() == 35 || task.getTaskId() == 38 || task.getTaskId() == 12)) {
                                    footTasks.add(task);
                                }
                            }
                        }
                        // The adapters already hold these list objects, so a notify is enough to
                        // redraw them.
                        adapterFoot.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        // The binding's unbind sets this field to null, so a response arriving
                        // after that skips the call instead of throwing.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                        if (refreshLayout != null) {
                            // Passing false ends the refresh in its failed state.
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // 顶部变透明
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true, true);
        // Sizes the placeholder view to the status bar height, so the content starts below the
        // transparent status bar.
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // Only pull-to-refresh is used; the whole list comes back in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTaskList();
            }
        });
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteItemAdapter(R.layout.item_invite, tasks);
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes tasks directly, which is valid because this adapter
                // displays that same list.
                onTaskClick(tasks.get(position));
            }
        });
        rv_contentfoot = findViewById(R.id.rv_contentfoot);
        rv_contentfoot.setLayoutManager(new LinearLayoutManager(this));
        // The footer adapter uses the same item layout but is backed by footTasks.
        adapterFoot = new InviteItemAdapter(R.layout.item_invite, footTasks);
        rv_contentfoot.setAdapter(adapterFoot);
        adapterFoot.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                onTaskClick(footTasks.get(position));
            }
        });


    }

    /**
     * Starts MainActivity with a "mainTab" extra naming the tab to show, for example "Chat" or
     * "Dynamic".
     */
    private void openMainTab(String mainTab) {
        Intent intent = new Intent(TaskActivity.this, MainActivity.class);
        intent.putExtra("mainTab", mainTab);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Any status above 0 ignores the tap, so only tasks with status 0 or below act. Sex 1 handles
     * IDs 30–38, and sex 0 handles IDs 13–21 and 39–43; any other ID or sex value does nothing.
     * Example: sex 0, ID 17, status 0 opens MainActivity on the "Chat" tab.
     */
    private void onTaskClick(TaskResult.Task task) {
        if (task.getStatus() > 0) {
            return;
        }
        if (UserManager.get().getSex() == 1) {
            if (task.getTaskId() == 30) {
                openMainTab("Dynamic");
            } else if (task.getTaskId() == 31) {
                //真人认证
                MobclickAgent.onEvent(this, "event_10011");
                // An identification value of 1 shows a toast instead of opening the auth screen
                // again.
                if (UserManager.get().getIdentification() == 1) {
                    ToastUtil.toastShortMessage("真人认证已通过，无需重新认证！");
                } else {
                    startActivity(new Intent(this, RealAuthActivity.class));
                }
            } else if (task.getTaskId() == 32) {
                //我的相册
                MobclickAgent.onEvent(this, "event_10013");
                startActivity(new Intent(this, MyPhotoActivity.class));
            } else if (task.getTaskId() == 33) {
                //完善资料
                MobclickAgent.onEvent(this, "event_10012");
                // The profile editor needs the current user detail, so it is fetched first.
                openUpdateUserDetail();
            } else if (task.getTaskId() == 34) {
                openMainTab("Chat");
            } else if (task.getTaskId() == 35) {
                openMainTab("Dynamic");
            } else if (task.getTaskId() == 36) {
                openMainTab("Chat");
            } else if (task.getTaskId() == 37) {
                openMainTab("Chat");
            } else if (task.getTaskId() == 38) {
                // Opens the dynamics screen for the current user's own id.
                Intent intent = new Intent(TaskActivity.this, UserDynamicActivity.class);
                intent.putExtra("userId", UserManager.get().getId());
                startActivity(intent);
            }
        } else if (UserManager.get().getSex() == 0) {
            if ((task.getTaskId() == 13)) {
                openMainTab("Main");
            } else if ((task.getTaskId() == 14)) {
                openMainTab("Chat");
            } else if ((task.getTaskId() == 15)) {
                openMainTab("Main");
            } else if (task.getTaskId() == 16) {
                Intent intent = new Intent(TaskActivity.this, UserDynamicActivity.class);
                intent.putExtra("userId", UserManager.get().getId());
                startActivity(intent);
            } else if (task.getTaskId() == 17) {
                openMainTab("Chat");
            } else if (task.getTaskId() == 18) {
                openMainTab("Chat");
            } else if (task.getTaskId() == 19) {
                openMainTab("Chat");
            } else if (task.getTaskId() == 20) {
                openMainTab("Chat");
            } else if (task.getTaskId() == 21) {
                //邀请好友
                startActivity(new Intent(this, InviteFriendsActivity.class));
            } else if (task.getTaskId() == 39) {
                //真人认证
                startActivity(new Intent(this, RealAuthActivity.class));
            } else if (task.getTaskId() == 40) {
                //我的相册
                startActivity(new Intent(this, MyPhotoActivity.class));
            } else if (task.getTaskId() == 41) {
                Intent intent = new Intent(this, DeclarationActivity.class);
                intent.putExtra("code", -1);
                intent.putExtra("content", "");
                startActivity(intent);
            } else if (task.getTaskId() == 42) {
                //设置语音签名
                startActivity(new Intent(this, VoiceSignatureActivity.class));
            } else if (task.getTaskId() == 43) {
                // The activity is passed twice, as both arguments.
                PopupUtils.showAidCallPopup(this, this);
            }
        }


    }

    /**
     * 完善资料
     */
    private void openUpdateUserDetail() {
        // Fetches the current user's profile and, only on success, opens UpdateUserDetailActivity
        // with it as the "userDetail" extra. On error it shows a toast and does not navigate.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String msg, UserDetail data) {
                        Intent intent = new Intent(TaskActivity.this, UpdateUserDetailActivity.class);
                        intent.putExtra("userDetail", data);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that returning from a task's screen shows each task's
        // status as the server now reports it.
        loadTaskList();
    }


    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        // Closes this screen through the app's ActivityStack rather than calling finish directly.
        ActivityStack.getInstance().finishActivity(this);
    }

}
