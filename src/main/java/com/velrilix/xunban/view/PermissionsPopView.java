/*
 * Popup that explains why permissions are requested, taking its title and text from an int status
 * stored in SPUtils under permission_hint_status. It subscribes to EventBus when constructed and
 * unsubscribes in dismiss. A code-22 event delivered on the main thread resets the stored status
 * to 0 and closes it. Status values 1 to 7 each stand for one combination of camera, microphone
 * and storage.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.velrilix.xunban.bean.EventBusMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 权限申请弹框
 */
public class PermissionsPopView extends BasePopupView {

    private TextView titleView;
    private TextView contentView;


    public PermissionsPopView(@NonNull Context context) {
        super(context);
        // The subscription starts at construction and is only undone in dismiss, so each instance
        // must be dismissed to be released from EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getInnerLayoutId() {
        return 2131558973;
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishView(EventBusMode login) {
        if (login.getCode() == 22) {
            // Resetting to 0 before dismissing means the next popup built reads status 0 and shows
            // an empty title and text until the status is set again.
            SPUtils.getInstance().put("permission_hint_status",0);
            dismiss();
        }
    }

    @Override
    protected int getMaxWidth() {
        // 95% of the app width, e.g. 1080 px gives (int) 1026.0 = 1026; getPopupWidth returns the
        // same value, so the popup always uses its full maximum.
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.95f);
    }

    @Override
    protected int getPopupWidth() {
        return (int) (XPopupUtils.getAppWidth(getContext()) * 0.95f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int hint= SPUtils.getInstance().getInt("permission_hint_status", 0);

        titleView = findViewById(2131363631);
        contentView = findViewById(2131363630);
        titleView.setText(titleForPermission(hint));
        contentView.setText(descriptionForPermission(hint));
    }

    /**
     * Any status outside 1 to 7, including the default 0, yields an empty string;
     * descriptionForPermission follows the same mapping.
     */
    private String titleForPermission(int status) {
        if (status == 1) {
            return "相机权限使用说明：";
        } else if (status == 2) {
            return "麦克风权限使用说明：";
        } else if (status == 3) {
            return "存储权限使用说明：";
        } else if (status == 4) {
            return "相机、麦克风权限使用说明：";
        } else if (status == 5) {
            return "相机、存储权限使用说明：";
        } else if (status == 6) {
            return "麦克风、存储权限使用说明：";
        } else if (status == 7) {
            return "相机、麦克风、存储权限使用说明：";
        }
        return "";
    }

    private String descriptionForPermission(int status) {
        if (status == 1) {
            return "用于拍摄照片和录制视频等场景";
        } else if (status == 2) {
            return "用于进行通话录音或本地录音等场景";
        } else if (status == 3) {
            return "用于读写设备上的照片及文件等场景";
        } else if (status == 4) {
            return "用于拍摄照片和录制视频、通话录音或本地录音等场景";
        } else if (status == 5) {
            return "用于拍摄照片和录制视频、读写设备上的照片及文件等场景";
        } else if (status == 6) {
            return "用于通话录音或本地录音、读写设备上的照片及文件等场景";
        } else if (status == 7) {
            return "用于拍摄照片和录制视频、通话录音或本地录音、读写设备上的照片及文件等场景";
        }
        return "";
    }
}
