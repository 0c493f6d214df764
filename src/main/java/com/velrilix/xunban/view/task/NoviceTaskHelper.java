/*
 * Builds a horizontal strip of novice tasks as a header above a caller's list, for users whose sex
 * value is not 1. loadTasks keeps type-1 tasks with ids 39 to 43, gives the first incomplete one
 * status -9, signals "refresh_task_call_ui" and passes the list to addTaskHeader. That method
 * stores "novice_task" instead of adding a header when nothing is incomplete. The header opens a
 * screen per task id and observes two keys: one refetches messages to store "aid_task", and one
 * names a task to mark done, after which the header is removed or the next incomplete task is
 * marked. bindTaskEntry shows an entry icon while "aid_task" is false.
 */
package com.velrilix.xunban.view.task;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.DeclarationActivity;
import com.velrilix.xunban.activity.MyPhotoActivity;
import com.velrilix.xunban.activity.RealAuthActivity;
import com.velrilix.xunban.activity.TaskActivity;
import com.velrilix.xunban.adapter.TaskAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallAudio;
import com.velrilix.xunban.bean.CallPhoto;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.mine.TaskResult;
import com.velrilix.xunban.call.ui.VoiceSignatureActivity;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;

import java.util.ArrayList;
import java.util.List;

public class NoviceTaskHelper {
    /**
     * Shared by all calls. loadTasks resets it at the start of each fetch, so each fetch marks
     * only one task, the first incomplete one in reply order.
     */
    static boolean noviceTaskMarked = false;

    public static void showTaskHeader(Context context, BaseQuickAdapter adapter, LifecycleOwner lifecycleOwner) {
        // Users whose sex value is 1 get no task header and no request.
        if (UserManager.get().getSex() == 1) {
            return;
        }
        loadTasks(context, adapter, lifecycleOwner);
    }

    private static void addTaskHeader(Context context, BaseQuickAdapter adapter, LifecycleOwner lifecycleOwner, List<TaskResult.Task> tasks) {
        // Starts true, so an empty task list counts as all done and stores novice_task without
        // adding a header. A status below 1, including the -9 marker, counts as incomplete.
        boolean complete = true;
        for (TaskResult.Task task : tasks) {
            if (task.getStatus() < 1) {
                complete = false;
                break;
            }
        }
        if (complete) {
            SPUtils.getInstance().put("novice_task", true);
            return;
        }

        // Each call inflates a new header, adds it to the outer adapter and registers its own pair
        // of observers.
        View headerView = LayoutInflater.from(context).inflate(R.layout.mixing_header_task2, null);
        ((TextView) headerView.findViewById(R.id.iv_top)).setOnClickListener(v -> {
            // Ignores the tap when FastClickUtils reports it as too quick.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            context.startActivity(new Intent(context, TaskActivity.class));
        });
        RecyclerView rvTask = headerView.findViewById(R.id.rv_task);
        TaskAdapter taskAdapter = new TaskAdapter();
        // The header adapter gets the list built in loadTasks, so status changes made to its items
        // later are seen by the completion checks in onTaskRefresh.
        taskAdapter.setNewInstance(tasks);
        rvTask.setAdapter(taskAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTask.setLayoutManager(linearLayoutManager);

        // 添加到列表
        adapter.addHeaderView(headerView);
        taskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the task from the tapped adapter's data. Tasks with status 1 or above
                // ignore taps, and ids other than 39 to 43 do nothing.
                TaskResult.Task task = (TaskResult.Task) adapter.getData().get(position);
                if (task.getStatus() < 1) {
                    switch (task.getTaskId()) {
                        case 39:
                            context.startActivity(new Intent(context, RealAuthActivity.class));
                            break;
                        case 40:
                            context.startActivity(new Intent(context, MyPhotoActivity.class));
                            break;
                        case 41:
                            Intent text = new Intent(context, DeclarationActivity.class);
                            // Opens the declaration editor with code -1 and empty content.
                            text.putExtra("code", -1);
                            text.putExtra("content", "");
                            context.startActivity(text);
                            break;
                        case 42:
                            context.startActivity(new Intent(context, VoiceSignatureActivity.class));
                            break;
                        case 43:
                            // Task 43 opens the aid-call popup instead of a screen, passing the
                            // same lifecycle owner so the popup's observer is scoped to it.
                            PopupUtils.showAidCallPopup(context, lifecycleOwner);
                            break;
                    }
                }
            }
        });
        //刷新UI
        LiveDataCache.getInstance().getLiveData("refresh_task_call_ui", Boolean.class).observe(lifecycleOwner, o -> {
            // Refetches the message config and rewrites the stored "aid_task" flag; the task strip
            // itself is not redrawn here.
            refreshCallStatus(taskAdapter);
        });
        LiveDataCache.getInstance().getLiveData("refresh_task_list_ui", String.class).observe(lifecycleOwner, s -> {
            // An empty or null name is ignored; otherwise it names the task to mark as done.
            if (StringUtils.isEmpty(s)) return;
            onTaskRefresh(adapter, headerView, taskAdapter, s);
        });
    }

    private static void refreshCallStatus(TaskAdapter adapter) {
        // Fresh lists are created on each call and filled only in the success callback, so nothing
        // carries over between refreshes.
        List<CallText> textCallBeans = new ArrayList<>();
        List<CallAudio> audioCallBeans = new ArrayList<>();
        List<CallPhoto> photoCallBeans = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<CustomCall>>() {
                    @Override
                    public void onSuccess(String code, List<CustomCall> res) {
                        // Parses the same way as the aid-call popup: empty content is skipped,
                        // type 1 is text, 2 is audio, 3 is photo, and other types are dropped.
                        for (CustomCall call : res) {
                            if (StringUtils.isEmpty(call.getContent())) {
                                continue;
                            }
                            if (call.getType() == 1) {
                                CallText callText = new Gson().fromJson(call.getContent(), CallText.class);
                                callText.setStatus(call.getStatus());
                                callText.setCreateTime(call.getCreateTime());
                                callText.setType(call.getType());
                                callText.setMessId(call.getMessId());
                                callText.setUserId(UserManager.get().getId());
                                textCallBeans.add(callText);
                            } else if (call.getType() == 2) {
                                CallAudio callAudio = new Gson().fromJson(call.getContent(), CallAudio.class);
                                callAudio.setStatus(call.getStatus());
                                callAudio.setCreateTime(call.getCreateTime());
                                callAudio.setType(call.getType());
                                callAudio.setMessId(call.getMessId());
                                callAudio.setUserId(UserManager.get().getId());
                                audioCallBeans.add(callAudio);
                            } else if (call.getType() == 3) {
                                CallPhoto callPhoto = new Gson().fromJson(call.getContent(), CallPhoto.class);
                                callPhoto.setStatus(call.getStatus());
                                callPhoto.setCreateTime(call.getCreateTime());
                                callPhoto.setType(call.getType());
                                callPhoto.setMessId(call.getMessId());
                                callPhoto.setUserId(UserManager.get().getId());
                                photoCallBeans.add(callPhoto);
                            }
                        }
                        // True only when there is at least one text item and one photo item, the
                        // same rule the popup applies on dismiss; audio items do not count. For
                        // example, one text item and no photos stores false.
                        SPUtils.getInstance().put("aid_task", textCallBeans.isEmpty() || photoCallBeans.isEmpty() ? false : true);
                    }

                    // On failure the stored flag keeps its previous value.
                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    public static void bindTaskEntry(View view, Context context, LifecycleOwner lifecycleOwner) {
        // Applies the same sex check as showTaskHeader, so no icon is wired for value 1.
        if (UserManager.get().getSex() == 1) {
            return;
        }
        ImageView ivEntry = view.findViewById(R.id.iv_entry);
        // Defaults to false when the key was never stored, which leaves the icon visible.
        boolean callEntry = SPUtils.getInstance().getBoolean("aid_task", false);
        if (callEntry) {
            ivEntry.setVisibility(View.GONE);
        } else {
            ivEntry.setVisibility(View.VISIBLE);
        }
        ivEntry.setOnClickListener(v -> {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            PopupUtils.showAidCallPopup(context, lifecycleOwner);
        });

        // Re-reads the flag on each "refresh_task_ui" delivery, which the popup signals right
        // after storing the flag on dismiss.
        LiveDataCache.getInstance().getLiveData("refresh_task_ui", Boolean.class).observe(lifecycleOwner, aBoolean -> {
            boolean callEntry1 = SPUtils.getInstance().getBoolean("aid_task", false);
            if (callEntry1) {
                ivEntry.setVisibility(View.GONE);
            } else {
                ivEntry.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 标记下一个未完成的任务
     */
    private static void markNextIncompleteTask(int maskIndex, List<TaskResult.Task> data, TaskAdapter adapter) {
        // Walks forward from maskIndex + 1, making one recursive call per completed task, and
        // gives the first task with status below 1 the -9 marker, redrawing only that row. Called
        // with -1, it starts at index 0; with statuses [1, 1, 0, 0] it marks index 2.
        int nextIndex = maskIndex + 1;
        // 判断是否已经是最后一个Item
        if (nextIndex == data.size()) {
            return;
        }
        // 获取下一个位置的对象
        TaskResult.Task currentTask = data.get(nextIndex);
        // 更新对象的某些属性
        if (currentTask.getStatus() < 1) {
            // A task already at -9 is also below 1, so it is simply marked again.
            currentTask.setStatus(-9);
            // 触发局部刷新
            adapter.notifyItemChanged(nextIndex);
        } else {
            // 递归调用下一个Item，直到找到未完成的任务或遍历完所有任务
            markNextIncompleteTask(nextIndex, data, adapter);
        }
    }

    private static void loadTasks(Context context, BaseQuickAdapter adapter, LifecycleOwner lifecycleOwner) {
        noviceTaskMarked = false;
        // Filled inside the success callback and then handed to the header adapter.
        List<TaskResult.Task> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getTaskList2(IdeaApi.getRequestBody(jsonObject.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<List<TaskResult.Task>>() {
                    @Override
                    public void onSuccess(String code, List<TaskResult.Task> response) {
                        for (TaskResult.Task task : response) {
                            // Only type-1 tasks with ids 39 to 43 are kept, in reply order.
                            if (task.getTaskType() != 1) continue;
                            if (task.getTaskId() == 39 || task.getTaskId() == 40 || task.getTaskId() == 41
                                    || task.getTaskId() == 42 || task.getTaskId() == 43) {
                                // For a reply with ids 39, 40 and 41 at statuses 1, 0 and 0, task
                                // 40 becomes -9 and 41 stays 0; later incomplete tasks are not
                                // marked.
                                if (task.getStatus() < 1 && !noviceTaskMarked) {
                                    task.setStatus(-9);
                                    noviceTaskMarked = true;
                                }
                                list.add(task);
                            }
                        }
                        // Signalled before addTaskHeader registers its own observer on this key,
                        // so an aid-call popup already observing it refetches now.
                        LiveDataCache.getInstance().getLiveData("refresh_task_call_ui", Boolean.class).setValue(true);
                        addTaskHeader(context, adapter, lifecycleOwner, list);
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
    }

    /**
     * Marks the first task whose name contains taskName as done and redraws it. It then removes
     * the header when all tasks are done, or otherwise marks the first incomplete task again.
     */
    private static void onTaskRefresh(BaseQuickAdapter adapter, View headerView, TaskAdapter taskAdapter, String taskName) {
        List<TaskResult.Task> data = taskAdapter.getData();
        if (data.isEmpty()) {
            return;
        }
        TaskResult.Task currentTask = null;
        // 根据任务名称获取当前对象
        for (TaskResult.Task task : data) {
            // Substring match where the first hit wins, so a name contained in two task names
            // picks the earlier one.
            if (task.getTaskName().contains(taskName)) {
                currentTask = task;
                break;
            }
        }
        // 未找到data中对应的数据
        if (currentTask == null) {
            return;
        }
        // 获取当前位置
        int position = taskAdapter.getItemPosition(currentTask);
        // 判断首次完成任务
        int status = currentTask.getStatus();
        currentTask.setStatus(1);
        if (status < 1) {
            // 局部刷新
            if (position < 0) {
                taskAdapter.notifyDataSetChanged();
            } else {
                taskAdapter.notifyItemChanged(position);
            }
        }
        data = taskAdapter.getData();
        // 判断任务是否全部完成
        boolean isComplete = true;
        if (data.isEmpty()) {
            return;
        }
        for (TaskResult.Task task : data) {
            if (task.getStatus() < 1) {
                isComplete = false;
                break;
            }
        }
        // When every task is done, novice_task is stored and the header is taken out of the outer
        // list.
        if (isComplete) {
            SPUtils.getInstance().put("novice_task", true);
            adapter.removeHeaderView(headerView);
            return;
        }
        //没有全部完成 标记第一个未完成的任务
        markNextIncompleteTask(-1, data, taskAdapter);
    }
}
