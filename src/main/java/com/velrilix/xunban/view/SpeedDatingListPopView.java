/*
 * Shows a popup listing speed-dating entries and starts a voice or video call to the entry the
 * user taps. An item tap passes a one-shot flag and picks the call type from the entry's type. The
 * chosen call method checks certification, asks for permissions through the host FragmentActivity,
 * then passes the display name, user id and avatar URL to IMHelper. The list is handed to the
 * adapter as given, so after the caller changes it, refreshList redraws the rows.
 */
package com.velrilix.xunban.view;

import android.Manifest;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.SpeedDatingAdapter;
import com.velrilix.xunban.chat.message.PermissionCallback;
import com.velrilix.xunban.chat.message.PermissionHelper;
import com.velrilix.xunban.helper.IMHelper;
import com.velrilix.xunban.utils.DeviceInfo;
import com.velrilix.xunban.utils.PopupUtils;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.SpeedDatingBean;

import java.util.List;

public class SpeedDatingListPopView extends CenterPopupView {

    private List<SpeedDatingBean> speedDatingList;
    private RecyclerView recyclerView;
    private SpeedDatingAdapter speedDatingAdapter;
    /**
     * Set on the first item tap and never cleared, so one popup instance starts at most one call.
     */
    private boolean itemClicked=false;
    /**
     * Cast to FragmentActivity by both call methods, so this popup needs an activity of that type
     * as its context.
     */
    private Context popContext;


    public SpeedDatingListPopView(@NonNull Context context, List<SpeedDatingBean> datingList) {
        super(context);
        this.speedDatingList = datingList;
        popContext=context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_speed_dating;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycler_view_speed_dating);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        speedDatingAdapter = new SpeedDatingAdapter(R.layout.item_speed_dating, speedDatingList);
        recyclerView.setAdapter(speedDatingAdapter);
        findViewById(R.id.iv_close_sign_success).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        speedDatingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Later taps skip the call but still dismiss.
                if (!itemClicked){
                    itemClicked=true;
                    SpeedDatingBean datingBean=speedDatingAdapter.getItem(position);
                    // Type "137" selects audio; any other value, null included, selects video,
                    // since equals is called on the literal.
                    if("137".equals(datingBean.getType())){
                        startAudioCall(datingBean);
                    }else {
                        startVideoCall(datingBean);
                    }
                }
                // The popup closes on every tap; the permission callbacks keep using the captured
                // context after that.
                dismiss();

            }
        });
    }

    private void startVideoCall(SpeedDatingBean datingBean) {
        // When certification is needed, no call starts; what the user sees then is decided inside
        // PopupUtils.
        if(PopupUtils.needsCertification(popContext)){
            return;
        }
        dismiss();
        // The video call asks for microphone and camera; a denied result starts nothing.
        PermissionHelper.requestPermissionsSafely(((FragmentActivity) popContext), new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean result) {
                if (result) {
                    // The name goes through DeviceInfo.toDisplayName, and the avatar URL is a
                    // fixed host prefix plus the entry's image path.
                    IMHelper.toChatVideoCall(popContext, DeviceInfo.toDisplayName(datingBean.getNickName()),datingBean.getUserId()
                            , "http://images.example"+datingBean.getHandImg(),1, 3);
                }

            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);

    }

    private void startAudioCall(SpeedDatingBean datingBean) {
        if(PopupUtils.needsCertification(popContext)){
            return;
        }
        // The audio call asks only for the microphone, with the same trailing call arguments as
        // the video path.
        PermissionHelper.requestPermissionsSafely(((FragmentActivity) popContext), new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean result) {
                if (result) {
                    IMHelper.toChatAudioCall(popContext, DeviceInfo.toDisplayName(datingBean.getNickName()),datingBean.getUserId()
                            , "http://images.example"+datingBean.getHandImg(),1, 3);
                }

            }
        },  Manifest.permission.RECORD_AUDIO);

    }

    /**
     * Does nothing until onCreate has built the adapter.
     */
    public void refreshList(){
        if (speedDatingAdapter!=null){
            speedDatingAdapter.notifyDataSetChanged();
        }
    }

}
