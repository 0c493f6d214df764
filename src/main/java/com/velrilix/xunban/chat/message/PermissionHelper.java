package com.velrilix.xunban.chat.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.bean.EventBusMode;
import com.velrilix.xunban.view.PermissionsPopView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions. Permissions already granted are not asked again; the rest are asked through
 * a headless fragment. The "safely" variants also show PermissionsPopView, which explains why
 * camera, microphone or storage is needed, while the system dialog is up. A context that is not a
 * live FragmentActivity gets false.
 */
public class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void request(Context context, PermissionCallback callback, String... permissions) {
        requestPermissions(context, callback, false, permissions);
    }

    public static void requestPermissionsSafely(Context context, PermissionCallback callback, String... permissions) {
        requestPermissions(context, callback, true, permissions);
    }

    /** showHint: explain camera / microphone / storage use in a popup during the request. */
    public static void requestPermissions(Context context, PermissionCallback callback, boolean showHint, String... permissions) {
        FragmentActivity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            callback.onPermissionResult(false);
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionResult(true);
            return;
        }
        int hint = showHint ? hintStatus(missing) : 0;
        if (hint != 0) {
            SPUtils.getInstance().put("permission_hint_status", hint);
            new XPopup.Builder(activity).asCustom(new PermissionsPopView(activity)).show();
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = granted -> {
            if (hint != 0) {
                // Code 22 closes PermissionsPopView.
                EventBus.getDefault().post(new EventBusMode(22));
            }
            callback.onPermissionResult(granted);
        };
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** PermissionsPopView's numbering: camera 1, microphone 2, storage 3, pairs 4-6, all 7. */
    private static int hintStatus(List<String> permissions) {
        boolean camera = permissions.contains(Manifest.permission.CAMERA);
        boolean mic = permissions.contains(Manifest.permission.RECORD_AUDIO);
        boolean storage = permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (camera && mic && storage) return 7;
        if (mic && storage) return 6;
        if (camera && storage) return 5;
        if (camera && mic) return 4;
        if (storage) return 3;
        if (mic) return 2;
        if (camera) return 1;
        return 0;
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context instanceof FragmentActivity ? (FragmentActivity) context : null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks once when created, reports, and removes itself. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system after the request owner was gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onPermissionResult(granted);
            }
        }
    }
}
