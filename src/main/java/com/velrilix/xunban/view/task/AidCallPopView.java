/*
 * Shows a centered popup with two task rows, one for text calls and one for photo calls (judged by
 * the activities they open), each tracking how many items the user has. Counts come from the
 * message-config request, which runs whenever "refresh_task_call_ui" reaches the observer set up
 * in onCreate. The reply is split by type into three lists, refreshUi turns the text and photo
 * counts into row state, and sortAndRefresh reorders the rows, redraws them and posts a clickable
 * event. On dismiss the popup stores whether both lists are non-empty under "aid_task" and signals
 * "refresh_task_ui".
 */
package com.velrilix.xunban.view.task;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.MakeFriendsInformationAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CallAudio;
import com.velrilix.xunban.bean.CallPhoto;
import com.velrilix.xunban.bean.CallText;
import com.velrilix.xunban.bean.CustomCall;
import com.velrilix.xunban.bean.MakeFriendsBean;
import com.velrilix.xunban.bean.MaterialBehaviorEvent;
import com.velrilix.xunban.call.ui.PhotoCallActivity;
import com.velrilix.xunban.call.ui.TextCallActivity;
import com.velrilix.xunban.livedata.LiveDataCache;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AidCallPopView extends CenterPopupView {

    /**
     * Created in initRecyclerView, so it is non-null only after onCreate has called that method;
     * initLister relies on this order.
     */
    private MakeFriendsInformationAdapter adapter;
    /**
     * Scopes the LiveData observer registered in initLister, which is removed when this owner is
     * destroyed, not when the popup is dismissed.
     */
    private LifecycleOwner lifecycleOwner;

    public AidCallPopView(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context);
        this.lifecycleOwner = lifecycleOwner;
    }

    private RecyclerView recyclerView;
    private ImageView ivClose;

    /**
     * Row models behind the adapter; edits made here reach the screen through notifyDataSetChanged
     * in sortAndRefresh.
     */
    private List<MakeFriendsBean> makeFriendsBeans = new ArrayList<>();
    /**
     * Rebuilt from scratch on each successful getMsgConfig reply; audio items are collected next
     * to the text and photo items.
     */
    private List<CallText> textCallBeans = new ArrayList<>();
    private List<CallAudio> audioCallBeans = new ArrayList<>();
    private List<CallPhoto> photoCallBeans = new ArrayList<>();

    @Override
 protected int getImplLayoutId() {
  return R.layout.layout_aid_call;
    }

 @Override
 protected void onCreate() {
  super.onCreate();
  recyclerView = findViewById(R.id.recycler_view);
  ivClose = findViewById(R.id.iv_close);
  // initRecyclerView must run before initLister, which attaches the click listener to the adapter
  // created there.
  initRecyclerView();
  initLister();
 }

 private void initLister() {
        // Only the row's button (tv_btn, the child the adapter registers) reacts; a row marked
        // finished ignores the tap.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drops a tap that FastClickUtils reports as too quick for this view id.
            if (FastClickUtils.isFastClick(view.getId())) {
                return;
            }
            int ide = view.getId();
            if (ide == R.id.tv_btn) {
             // The row is looked up by adapter position, but the switch uses the bean's own index
             // rather than the position, so the action stays with the row after sortAndRefresh
             // reorders the list.
             MakeFriendsBean bean = makeFriendsBeans.get(position);
                if (bean.finishTag){
                    return;
                }
                int index = bean.index;
                switch (index) {
                    case 0:
                        //填写文字
                        Intent intent = new Intent(getContext(), TextCallActivity.class);
                        // The cast selects the Serializable overload of putExtra, since the field
                        // is declared as List while the ArrayList it holds is serializable; the
                        // activity receives the text items from the last reply.
                        intent.putExtra("data", (Serializable) textCallBeans);
                        getContext().startActivity(intent);
                        break;
                    case 1:
                        // Index 1 opens the photo editor with the photo items; any index other
                        // than 0 or 1 does nothing.
                        Intent intent1 = new Intent(getContext(), PhotoCallActivity.class);
                        intent1.putExtra("data", (Serializable) photoCallBeans);
                        getContext().startActivity(intent1);
                        break;
                }
            }
        });
        ivClose.setOnClickListener(view -> {
         dismiss();
        });

     // The delivered value is ignored. No fetch happens in onCreate itself, so the rows keep their
     // initial state until this key is delivered.
     LiveDataCache.getInstance().getLiveData("refresh_task_call_ui", Boolean.class).observe(lifecycleOwner, aBoolean -> {
         getMsgConfig();
     });
    }

    private void initRecyclerView() {
        // Both rows start with index 0 and 1, a count of 0 and finishTag false; refreshUi later
        // overwrites the button text, count and finishTag.
        makeFriendsBeans.add(new MakeFriendsBean(0,"\u6587\u5b57\u62db\u547c", "\u4e0a\u4f20\u81f3\u5c111\u6761\u6587\u5b57\u62db\u547c\u5e76\u901a\u8fc7\u5ba1\u6838", "\u53bb\u5f55\u5236", 0, 3,false));
        makeFriendsBeans.add(new MakeFriendsBean(1,"\u56fe\u7247\u62db\u547c", "\u4e0a\u4f20\u81f3\u5c111\u5f20\u4e2a\u4eba\u7167\u7247\u4f5c\u4e3a\u56fe\u7247\u62db\u547c", "\u53bb\u586b\u5199", 0, 3,false));

        adapter = new MakeFriendsInformationAdapter(makeFriendsBeans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without an item animator, the whole-list redraw in sortAndRefresh updates rows without
        // change animations.
        recyclerView.setItemAnimator(null);
    }


    /**
     * Maps each list size onto its row. Below 3, the count equals the size and the row stays open;
     * at 3 or more, the count is clamped to 3 and the row is finished. For example, 5 photo items
     * give num 3 and finishTag true, while 2 text items give num 2 and finishTag false.
     */
    private void refreshUi() {
        for (MakeFriendsBean bean : makeFriendsBeans){
            int index = bean.index;
            switch (index) {
                case 0:
                    if (textCallBeans.size()<3){
                        bean.btnText = "\u53bb\u586b\u5199";
                        bean.num = textCallBeans.size();
                        bean.finishTag = false;
                    }else {
                        bean.num = 3;
                        bean.btnText = "\u5df2\u5b8c\u6210";
                        bean.finishTag = true;
                    }
                    break;
                case 1:
                    if (photoCallBeans.size() < 3){
                        bean.btnText = "\u53bb\u4e0a\u4f20";
                        bean.num = photoCallBeans.size();
                        bean.finishTag = false;
                    }else {
                        bean.num = 3;
                        bean.btnText = "\u5df2\u5b8c\u6210";
                        bean.finishTag = true;
                    }
                    break;
            }
        }
        sortAndRefresh();
    }

    /**
     * 通知是否所有条目都已完成
     */
    private void  clickableLogic(){
        // Posts clickable_false at the first unfinished row, or clickable_true when every row is
        // finished, tagged with this class's simple name.
        for (MakeFriendsBean bean : makeFriendsBeans){
            if (!bean.finishTag){
                EventBus.getDefault().post(new MaterialBehaviorEvent("clickable_false",getClass().getSimpleName()));
                return;
            }
        }
        EventBus.getDefault().post(new MaterialBehaviorEvent("clickable_true",getClass().getSimpleName()));
    }

 private void getMsgConfig() {
  JSONObject jsonObject = new JSONObject();
  jsonObject.put("userId",UserManager.get().getId());
  RetrofitHelper.getApiService().getMsgConfig(IdeaApi.getRequestBody(jsonObject.toJSONString()))
          .compose(RxUtil.rxSchedulerHelper())
          .subscribe(new ResponseObserver<List<CustomCall>>() {
           @Override
           public void onSuccess(String code, List<CustomCall> res) {
            // Clearing first keeps repeated refreshes from piling up duplicate items.
            textCallBeans.clear();
            audioCallBeans.clear();
            photoCallBeans.clear();
            for (CustomCall call : res){
                if (StringUtils.isEmpty(call.getContent())){
                    continue;
                }
                // Type 1 goes to text, 2 to audio and 3 to photo, and other types are dropped. The
                // content string is parsed as JSON by Gson into the bean, then status, creation
                // time, type and message id are copied from the wrapper. For example, one type-1
                // and two type-3 entries give text size 1 and photo size 2.
                if (call.getType() == 1){
                    CallText callText = new Gson().fromJson(call.getContent(), CallText.class);
                    callText.setStatus(call.getStatus());
                    callText.setCreateTime(call.getCreateTime());
                    callText.setType(call.getType());
                    callText.setMessId(call.getMessId());
                    callText.setUserId(UserManager.get().getId());
                    textCallBeans.add(callText);
                }else if (call.getType() == 2){
                    CallAudio callAudio = new Gson().fromJson(call.getContent(), CallAudio.class);
                    callAudio.setStatus(call.getStatus());
                    callAudio.setCreateTime(call.getCreateTime());
                    callAudio.setType(call.getType());
                    callAudio.setMessId(call.getMessId());
                    callAudio.setUserId(UserManager.get().getId());
                    audioCallBeans.add(callAudio);
                }else if (call.getType() == 3){
                    CallPhoto callPhoto = new Gson().fromJson(call.getContent(), CallPhoto.class);
                    callPhoto.setStatus(call.getStatus());
                    callPhoto.setCreateTime(call.getCreateTime());
                    callPhoto.setType(call.getType());
                    callPhoto.setMessId(call.getMessId());
                    callPhoto.setUserId(UserManager.get().getId());
                    photoCallBeans.add(callPhoto);
                }
            }
            // Runs on every successful reply, including an empty one, which resets both rows to
            // open with a count of 0.
            refreshUi();
           }

           @Override
           public void onError(String msg) {
               // On failure the lists keep their previous contents and only the message is shown.
               ToastUtil.toastShortMessage(msg);
           }

        });
    }

    /**
     * Sorts by MakeFriendsBean's natural order, redraws every row, then posts the clickable event;
     * each refreshUi pass ends here.
     */
    public void sortAndRefresh(){
        Collections.sort(makeFriendsBeans);
        adapter.notifyDataSetChanged();
        clickableLogic();
    }

 @Override
 protected void beforeDismiss() {
        // Storing the flag needs only one text item and one photo item, a lower bar than the 3
        // that marks a row finished. The flag is written before "refresh_task_ui" is set, so
        // observers that read "aid_task" on that signal, such as the entry icon in bindTaskEntry,
        // see the new value.
        SPUtils.getInstance().put("aid_task",!textCallBeans.isEmpty()&& !photoCallBeans.isEmpty());
        LiveDataCache.getInstance().getLiveData("refresh_task_ui", Boolean.class).setValue(true);
  super.beforeDismiss();
 }
}
