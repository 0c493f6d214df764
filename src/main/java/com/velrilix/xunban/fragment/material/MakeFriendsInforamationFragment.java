/*
 * Shows a four-row checklist of profile items for the signed-in user, each row with an action
 * button. When the fragment resumes with needRefresh set, it fetches the user's detail from the
 * server and marks each row finished or not from the matching field. refreshList then re-sorts the
 * rows, redraws them and posts a MaterialBehaviorEvent saying whether every row is finished.
 * Tapping an unfinished row's button opens the matching screen. The declaration text comes back
 * through onActivityResult, is uploaded, and is then also set as the IM self-signature.
 */
package com.velrilix.xunban.fragment.material;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.DeclarationActivity;
import com.velrilix.xunban.activity.EditActivity;
import com.velrilix.xunban.activity.MyPhotoActivity;
import com.velrilix.xunban.adapter.MakeFriendsInformationAdapter;
import com.velrilix.xunban.base.BaseFragment;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.bean.MakeFriendsBean;
import com.velrilix.xunban.bean.MaterialBehaviorEvent;
import com.velrilix.xunban.bean.mine.UserDetail;
import com.velrilix.xunban.call.ui.VoiceSignatureActivity;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.home.ui.VideoRingActivity;
import com.velrilix.xunban.login.CommonResult;
import com.velrilix.xunban.net.IdeaApi;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.FastClickUtils;
import com.velrilix.xunban.utils.PopupUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.core.util.Base64Utils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MakeFriendsInforamationFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. Its order changes on every sort, so actions are chosen
     * by bean.index, not by list position.
     */
    private List<MakeFriendsBean> beans = new ArrayList<>();
    private MakeFriendsInformationAdapter adapter;
    /**
     * Last declaration text that uploaded successfully; it is passed to the editor as its starting
     * content. It starts empty and is set only by a successful upload, not by the fetched detail.
     */
    private String monolog = "";
    /**
     * When true, the next onResume refetches the user detail. It starts true so the first resume
     * loads state.
     */
    private boolean needRefresh = true;

    private void openMyPhoto() {
        // If certification is still needed, return without setting needRefresh, so the next resume
        // skips the refetch unless the flag was already set.
        if (PopupUtils.needsCertification(getContext())) {
            return;
        }
        needRefresh = true;
        startActivity(new Intent(getContext(), MyPhotoActivity.class));
    }

    private void openShortVideo() {
        needRefresh = true;
        Intent intent = new Intent(getContext(), VideoRingActivity.class);
        intent.putExtra("user_short_video", "");
        startActivity(intent);
    }

    private void setItemClickListener() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Repeated taps on the same view id within the throttle window are dropped.
                if (FastClickUtils.isFastClick(view.getId())) {
                    return;
                }
                if (view.getId() == R.id.btn_action) {
                    // The adapter wraps this same list, so after a sort and notifyDataSetChanged
                    // the adapter position still matches the list position.
                    MakeFriendsBean bean = beans.get(position);
                    // Finished rows ignore taps entirely.
                    if (bean.finishTag) {
                        return;
                    }
                    switch (bean.index) {
                        case 0:
                            requestRecordPermission();
                            break;
                        case 1:
                            openShortVideo();
                            break;
                        case 2:
                            // The declaration editor's result is handled in onActivityResult, so
                            // returning from it does not trigger a refetch.
                            needRefresh = false;
                            startEditActivity(1201, monolog);
                            break;
                        case 3:
                            openMyPhoto();
                            break;
                    }
                }
            }
        });
    }

    private void initList() {
        // Rows are added in index order 0 to 3. The index, not the position, decides each row's
        // action and completion rule.
        beans.add(new MakeFriendsBean(0, "语音签名", "录制一段自己的声音并通过审核", "去录制", false));
        beans.add(new MakeFriendsBean(1, "个人视频", "必须是本人的正面露脸视频哦", "去录制", false));
        beans.add(new MakeFriendsBean(2, "交友宣言", "写一段内心独白并通过审核", "去填写", false));
        beans.add(new MakeFriendsBean(3, "个人相册", "上传至少3张个人照片并通过审核", "去上传",0,3,false));
        adapter = new MakeFriendsInformationAdapter(beans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyDataSetChanged redraws the sorted rows without animating
        // them.
        recyclerView.setItemAnimator(null);
    }

    /**
     * Each row is finished when its detail field is non-empty. The album row also needs at least
     * three comma-separated entries. For example, album "a,b" splits into 2, so num is 2 and the
     * row is unfinished. "a,b,c,d" caps num at 3 and counts as finished. Because split drops
     * trailing empty pieces, "a,b," counts as 2.
     */
    private void updateFinishState(UserDetail detail) {
        for (MakeFriendsBean bean : beans) {
            switch (bean.index) {
                case 0:
                    if (StringUtils.isEmpty(detail.getVoiceSignUrl())) {
                        bean.btnText = "去录制";
                        bean.finishTag = false;
                    } else {
                        bean.btnText = "已完成";
                        bean.finishTag = true;
                    }
                    break;
                case 1:
                    if (StringUtils.isEmpty(detail.getShortVideo())) {
                        bean.btnText = "去录制";
                        bean.finishTag = false;
                    } else {
                        bean.btnText = "已完成";
                        bean.finishTag = true;
                    }
                    break;
                case 2:
                    if (StringUtils.isEmpty(detail.getMonolog())) {
                        bean.btnText = "去填写";
                        bean.finishTag = false;
                    } else {
                        bean.btnText = "已完成";
                        bean.finishTag = true;
                    }
                    break;
                case 3:
                    if (StringUtils.isEmpty(detail.getAlbum())) {
                        bean.btnText = "去上传";
                        bean.num = 0;
                        bean.finishTag = false;
                    } else {
                        String[] urls = detail.getAlbum().split(",");
                        if (urls.length < 3) {
                            bean.btnText = "去上传";
                            bean.num = urls.length;
                            bean.finishTag = false;
                        } else {
                            bean.num = 3;
                            bean.btnText = "已完成";
                            bean.finishTag = true;
                        }
                    }
                    break;
            }
        }
        // Sorts, redraws and posts the clickable event once after all rows are updated.
        refreshList();
    }


    // Tells listeners whether every item has been completed
    private void postClickableEvent() {
        // The first unfinished row posts clickable_false and returns, so each call posts exactly
        // one event. An empty list posts clickable_true.
        for (MakeFriendsBean mfb :beans) {
            if (!mfb.finishTag) {
                EventBus.getDefault().post(new MaterialBehaviorEvent("clickable_false",getClass().getSimpleName()));
                return;
            }
        }
        EventBus.getDefault().post(new MaterialBehaviorEvent("clickable_true",getClass().getSimpleName()));
    }




    /**
     * Called back by the permission helper with the grant result. A denial opens nothing, but
     * needRefresh stays true.
     */
    private void openVoiceSignature(boolean granted) {
        if (granted) {
            // The context can be null if the fragment was detached before the permission result
            // arrived.
            if (getContext() == null) return;
            startActivity(new Intent(getContext(), VoiceSignatureActivity.class));
        }
    }

    /**
     * Failures are silent because both callbacks are empty. The server-side declaration is already
     * saved whatever happens here.
     */
    private void updateSelfSignature(String intro) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        // 修改个性签名
        info.setSelfSignature(intro);
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Requests the detail for the current user id. On success the rows are recomputed; on error
     * the server message is shown as a toast and the rows keep their previous state.
     */
    private void fetchUserDetail() {
        JSONObject object = new JSONObject();
        object.put("userId", UserManager.get().getId());
        RetrofitHelper.getApiService().getMyUserInfo(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, false, ""))
                .subscribe(new ResponseObserver<UserDetail>() {
                    @Override
                    public void onSuccess(String result, UserDetail data) {
                        updateFinishState(data);
                    }

                    @Override
                    public void onError(String result) {
                        ToastUtils.showShort(result);
                    }
                });
    }

    private void requestRecordPermission() {
        // Set before asking for permission, so returning from the voice screen refetches the
        // detail.
        needRefresh = true;
        PermissionHelper.requestPermissionsSafely(getActivity(), this::openVoiceSignature, Manifest.permission.RECORD_AUDIO);
    }


    /**
     * Sends the user id and the Base64 of the text's bytes in the platform default charset. Empty
     * text sends only the id, but the only caller passes non-empty text.
     */
    private void uploadMonolog(String intro) {
        JSONObject object = new JSONObject();
        object.put("id", UserManager.get().getUser().getId());
        if (!StringUtils.isEmpty(intro)) {
            object.put("monolog", Base64Utils.encode(intro.getBytes()));
        }
        RetrofitHelper.getApiService().upUserDate(IdeaApi.getRequestBody(object.toJSONString()))
                .compose(RxUtil.rxSchedulerHelper(this, true, ""))
                .subscribe(new ResponseObserver<CommonResult.SweetData>() {
                    @Override
                    public void onError(String result) {
                        // Restores needRefresh, which was cleared when the editor opened, so later
                        // resumes refetch again.
                        needRefresh = true;
                        ToastUtil.toastShortMessage(result);
                    }

                    @Override
                    public void onSuccess(String result, CommonResult.SweetData data) {
                        // The declaration row is updated locally instead of refetching. monolog is
                        // stored so the next edit opens with this text, and EventBusMode(2) is
                        // then posted to other listeners.
                        needRefresh = true;
                        for (MakeFriendsBean bean : beans) {
                            if (bean.index == 2) {
                                bean.btnText = "已完成";
                                bean.finishTag = true;
                                monolog = intro;
                                refreshList();
                                updateSelfSignature(intro);
                                EventBus.getDefault().post(new EventBusMode(2));
                                break;
                            }
                        }
                    }
                });
    }

    private void startEditActivity(int requestCode, String content) {
        needRefresh = false;
        Intent intent;
        // Request code 1201 selects the declaration editor and any other code selects
        // EditActivity. This fragment only passes 1201.
        if (requestCode == 1201) {
            intent = new Intent(getContext(), DeclarationActivity.class);
        } else {
            intent = new Intent(getContext(), EditActivity.class);
        }
        intent.putExtra("code", requestCode);
        intent.putExtra("content", content);
        // The same code returns in onActivityResult, where it routes the content to the upload.
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected int initLayout() {
        return R.layout.make_friends_information_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Must be assigned before initList attaches the adapter to it.
        recyclerView = view.findViewById(R.id.classifyRecycleview);
        initList();
        // Registered after initList, because the listener is set on the adapter that initList
        // creates.
        setItemClickListener();
    }

    public void refreshList() {
        // Sorts in place using MakeFriendsBean's natural ordering, so rows reorder by whatever its
        // compareTo defines.
        Collections.sort(beans);
        adapter.notifyDataSetChanged();
        postClickableEvent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result leaves needRefresh false, so there is no refetch on the following resume.
        if (data == null) return;
        if (requestCode == 1201) {
            String content = data.getStringExtra("content");
            // Empty returned text resets the declaration row to unfinished and sets needRefresh.
            // The list is not redrawn here, but onResume runs after onActivityResult, refetches,
            // and then redraws.
            if (StringUtils.isEmpty(content)) {
                needRefresh = true;
                for (MakeFriendsBean bean : beans) {
                    if (bean.index == 2) {
                        bean.btnText = "去填写";
                        bean.finishTag = false;
                        break;
                    }
                }
            } else {
                uploadMonolog(content);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a true flag triggers a fetch. The flag is not reset here, so every later resume
        // fetches until an editor launch clears it.
        if(needRefresh){
            fetchUserDetail();
        }
    }
}
