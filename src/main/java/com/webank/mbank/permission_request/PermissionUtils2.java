/*
 * Drives Android permission requests for an Activity, an androidx Fragment or a platform Fragment
 * host. It covers ordinary runtime permissions and three settings-page permissions: write
 * settings, draw overlays and install unknown apps. request validates the input, stores the
 * request code, callback and permission array in fields, then checks the current states. If all
 * are granted it calls onGranted at once; otherwise, on API 23+, it opens the settings screen for
 * a lone special permission, or shows a rationale before the system request. The host must forward
 * onRequestPermissionsResult and onActivityResult here, and both match against the stored request
 * code, so one instance tracks one request at a time.
 */
package com.webank.mbank.permission_request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import java.util.Arrays;

public class PermissionUtils2 {

    /**
     * Set by request and read later by the result handlers and the dialog listeners, so it must be
     * stored before any request is dispatched.
     */
    private PermissionCallback callback;
    private PermissionTips tips;
    /**
     * The permissions, latest states and request code of the current request; each
     * getPermissionStates call overwrites grantResults with fresh states.
     */
    private String[] permissions;
    private int[] grantResults;
    private int requestCode;

    /**
     * Checks against this process's own pid and uid, returning PERMISSION_GRANTED or
     * PERMISSION_DENIED; getPermissionStates uses it only for ordinary, non-special permissions.
     */
    private int checkPermission(Context context, String manifestPermission) {
        return context.checkPermission(manifestPermission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Default tips are built here, so getTips returns a usable object even if the caller never
     * customizes it.
     */
    public PermissionUtils2() {
        tips = new PermissionTips();
    }


    /**
     * 根据不再提示标记得出结果: 0 没有不再提示的权限, -1 全部不再提示, -2 部分不再提示 <br>
     *
     * @param canTipAgain 每个权限是否被设置为不再提示。true:不能再申请了 就打开设置页吧.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private int resolveDenyState(boolean[] canTipAgain) {
        // Null or empty flags count as nothing set to no-tip-again and give 0.
        if (canTipAgain == null || canTipAgain.length == 0) {
            return 0;
        }

        boolean hasYes = false;
        boolean hasNo = false;
        // A true entry means that permission was flagged no-tip-again by getNoTipAgainFlags; for
        // example {true,false} gives -2, {true,true} gives -1 and {false} gives 0.
        for (int i = 0; i < canTipAgain.length; i++) {
            if (canTipAgain[i]) {
                hasYes = true;
            } else {
                hasNo = true;
            }
        }
        if (hasNo && hasYes) {
            return -2;
        }
        return hasYes ? -1 : 0;

    }

    /**
     * Fragment hosts resolve to their hosting Activity, which is needed to build dialogs, toasts
     * and settings intents.
     */
    private Context getContext(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        } else {
            throw new IllegalArgumentException("ctx must be Activity or Fragment.");

        }
    }



    @RequiresApi(api = Build.VERSION_CODES.M)
    private void doRequestPermissions(Object host, int requestCode, String[] permissions) {
        // The request goes through the host itself, so the answer reaches that host's
        // onRequestPermissionsResult, which must pass it on to this class.
        if (host instanceof Activity) {
            ((Activity) host).requestPermissions(permissions, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(permissions, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).requestPermissions(permissions, requestCode);
        } else {
            throw new IllegalArgumentException("ctx must be Activity or Fragment.");

        }
    }

    /**
     * Below API 23 getPermissionStates reports every permission as granted, so there the first
     * branch always runs and onGranted fires at once.
     */
    private void checkAndRequest(Object host, PermissionCallback callback) {
        grantResults = getPermissionStates(host,this.permissions);
        if (areAllGranted(this.permissions, grantResults)) {
            callback.onGranted(permissions);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dispatchRequest(host, this.permissions, this.grantResults);
        }
    }

    /**
     * Launches a settings screen from whichever host type was given, so the return lands in that
     * host's onActivityResult with the same request code.
     */
    private void startActivityForResultCompat(Object host, Intent intent, int requestCode) {
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(intent, requestCode);
        } else {
            throw new IllegalArgumentException("ctx must be Activity or Fragment.");
        }
    }

    /**
     * Checks run before request stores anything, so a rejected call leaves the previous request's
     * fields untouched.
     */
    private void validateArguments(Object host, PermissionCallback callback, String[] permissions) {
        if (host == null) {
            throw new IllegalArgumentException("ctx cannot be null");
        }
        boolean valid = host instanceof Activity ||
                host instanceof Fragment ||
                host instanceof android.app.Fragment;
        if (!valid) {
            throw new IllegalArgumentException("ctx must be Fragment or Activity");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null.");
        }
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("you must apply one permission at least");
        }


        // Special permissions are only routed to a settings screen when alone; for example
        // {CAMERA, SYSTEM_ALERT_WINDOW} throws here, while {SYSTEM_ALERT_WINDOW} passes.
        if (permissions.length > 1) {
            for (String permission : permissions) {
                if (isSpecialPermission(permission)) {
                    throw new IllegalArgumentException("特殊权限只能单独申请(如悬浮窗,修改系统设置等)");
                }
            }
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void dispatchRequest(Object host, String[] permissions, int[] grantResults) {
        // A single special permission goes to its settings page; every other set goes through the
        // rationale check and the system dialog.
        if (isSingleSpecial(permissions)) {
            requestSpecialPermission(host, permissions[0]);
        } else {
            showRationaleOrRequest(host, permissions, grantResults);
        }
    }

    /**
     * Before API 26 installing from unknown sources is treated as allowed, so this returns true.
     */
    private boolean canRequestInstall(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = ctx.getPackageManager();
            boolean b = pm.canRequestPackageInstalls();
            return b;
        } else {
            return true;
        }
    }

    private boolean isSpecialPermission(String permission) {
        return isOverlayPermission(permission) || isWriteSettings(permission) || isInstallPermission(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void showRationaleOrRequest(final Object host,
                                        final String[] perms,
                                        final int[] results) {
        // True when at least one permission was denied earlier without being set to no-tip-again,
        // so the user should be told why before asking again.
        if (anyShouldShowRationale(host, perms)) {//需要先说服用户
            Log.d("PermissionUtils", "need show permission tip");
            // The callback returns true when it shows its own explanation and will later call
            // onProceed or onCancel2; false makes this method show the default dialog instead.
            final boolean directly = this.callback.handleRationale(perms, results, new RationaleCallback() {
                @Override
                public void onProceed() {
                    Log.i("PermissionUtils", "proceed:用户同意去授权");
                    doRequestPermissions(host, requestCode, perms);
                }

                @Override
                public void onCancel2() {
                    Log.i("PermissionUtils", "cancel: 用户不同意去授1权");
                    // Cancelling reports the states captured before the request, so hasDenied sees
                    // the permissions that are still missing.
                    handleResult(host, perms, results);
                }
            });
            // The default dialog uses tips.title; the positive button requests, and the negative
            // button and a dismissal both end in handleResult.
            if (!directly) {
                AlertDialog builder = new AlertDialog.Builder(getContext(host)).setTitle(this.getTips().title)
                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doRequestPermissions(host, requestCode, perms);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.i("PermissionUtils", "cancel: 用户不同意去授权");
                                handleResult(host, perms, results);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Log.i("PermissionUtils", "cancel: 用户不同意去授权");
                                handleResult(host, perms, results);
                            }
                        }).create();
                builder.show();

            }

        } else {
            Log.d("PermissionUtils", "don't need show permission tip");
            // With no rationale needed, the system dialog is asked for directly; any no-tip-again
            // case is detected later in onRequestPermissionsResult.
            doRequestPermissions(host, requestCode, perms);
        }
    }




    private boolean isSingleSpecial(String[] permissions) {
        return permissions.length == 1 && isSpecialPermission(permissions[0]);
    }

    /**
     * Only the results are inspected; an empty array gives true here, unlike isAllGranted, which
     * gives false for empty input.
     */
    private boolean areAllGranted(String[] permissions, int[] grantResults) {
        boolean granted = true;
        for (int i = 0; i < grantResults.length; i++) {
            int result = grantResults[i];
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }

        }
        return granted;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean shouldShowRationale(Object host, String permission) {
        if (host instanceof Activity) {
            return ((Activity) host).shouldShowRequestPermissionRationale(permission);

        } else if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(permission);
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).shouldShowRequestPermissionRationale(permission);
        } else {
            throw new IllegalArgumentException("ctx must be Activity or Fragment.");
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }


    /**
     * Queries every permission without stopping early; null or empty input gives false.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean anyShouldShowRationale(Object host, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        boolean anyShould = false;
        for (int i = 0; i < permissions.length; i++) {
            final boolean should = shouldShowRationale(host, permissions[i]);
            if (should) {
                anyShould = true;
            }
        }
        return anyShould;
    }

    private boolean isInstallPermission(String permission) {
        return Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }


    /**
     * Whether the outcome counts as denied is left to callback.hasDenied; if it reports no denial,
     * onGranted fires instead.
     */
    private void handleResult(Object host, final String[] permissions, final int[] grantResults) {
        final boolean denied = callback.hasDenied(permissions, grantResults);
        if (!denied) {
            callback.onGranted(permissions);
        } else {
            // toast has no default value, so a message is shown only after setToast was given a
            // non-blank text.
            final String toast = getTips().toast;
            if (!TextUtils.isEmpty(toast)) {
                Toast.makeText(getContext(host), toast, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean canWriteSettings(Context ctx) {
        return Settings.System.canWrite(ctx);
    }

    private boolean isWriteSettings(String permission) {
        return Manifest.permission.WRITE_SETTINGS.equals(permission);
    }

    private boolean isOverlayPermission(String permission) {
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission);
    }

    /**
     * 获取不再提示的权限标记
     *
     * @param ctx          上下文
     * @param permissions  权限字符串
     * @param grantResults 申请权限的结果数组
     * @return 每个权限是否被设置为不再提示
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean[] getNoTipAgainFlags(Object ctx, String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length == 0) {
            return null;
        }
        boolean[] flags = new boolean[permissions.length];
        // grantResults is read at the same index as permissions, so when present it must be at
        // least as long; when null, only the rationale answer decides.
        for (int i = 0; i < permissions.length; i++) {
            final boolean should = shouldShowRationale(ctx, permissions[i]);
            if (should || (grantResults != null && grantResults[i] != PackageManager.PERMISSION_DENIED)) {
                //1.可以提醒用户去授权 2.没有被拒绝 那就是可以再去的
                flags[i] = false;
            } else {
                //不可以提醒用户 并且 没有同意
                Log.d("PermissionUtils", "this permission is set no tip again:" + permissions[i]);
                flags[i] = true;
            }
        }
        return flags;
    }

    /**
     * Handles the return from a settings screen opened by requestSpecialPermission or
     * openAppSettings; resultCode and data are ignored and the states are checked again instead.
     */
    public void onActivityResult(Object host, int requestCode, final int resultCode, Intent data) {
        if (this.requestCode == requestCode) {
            final Context ctx = getContext(host);

            // Covers ordinary permissions, including a return from the app-details page after a
            // no-tip-again denial, by rechecking every stored permission.
            if (!isSingleSpecial(permissions)) {
                grantResults = this.getPermissionStates(host, this.permissions);
                if (areAllGranted(permissions, grantResults)) {
                    callback.onGranted(permissions);
                } else {
                    handleResult(host, permissions, grantResults);
                }
            } else {
                // Below API 23 no settings screen was opened, so nothing is reported.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }
                if (permissions.length == 0) {
                    Log.e("PermissionUtils", "permissions.length is illegal");
                    return;
                }
                final String permission = permissions[0];
                if (isWriteSettings(permission)) {
                    // States are recomputed first so that handleResult receives the state after
                    // the user left the settings page.
                    grantResults = this.getPermissionStates(host, this.permissions);

                    boolean canSystemSettings = canWriteSettings(ctx);
                    if (canSystemSettings) {
                        callback.onGranted(permissions);
                    } else {
                        handleResult(host, permissions, grantResults);
                    }
                    return;

                } else if (isOverlayPermission(permission)) {
                    // The states refresh also converts the overlay check into a GRANTED or DENIED
                    // entry for hasDenied.
                    grantResults = this.getPermissionStates(host, this.permissions);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean can = canDrawOverlays(ctx);
                        if (can) {
                            callback.onGranted(permissions);
                        } else {
                            handleResult(host, permissions, grantResults);
                        }
                    }
                    return;
                } else if (isInstallPermission(permission)) {
                    // The install check refreshes the states in the same way; before API 26
                    // canRequestInstall is true, so onGranted follows.
                    grantResults = this.getPermissionStates(host, this.permissions);
                    boolean canms = canRequestInstall(ctx);
                    if (canms) {
                        callback.onGranted(permissions);
                    } else {
                        handleResult(host, permissions, grantResults);
                    }

                }

                Log.w("PermissionUtils", "unknown permission request:" + permission);
            }

        }
    }

    public PermissionTips getTips() {
        return tips;
    }

    /**
     * 跳去设置页面
     */
    public void openAppSettings(Object host, int requestCode) {
        // Opens this app's details page through a package URI; the return comes back through
        // onActivityResult with the given request code.
        Context ctx = getContext(host);
        final String packageName = ctx.getPackageName();
        Uri uri = Uri.fromParts("package", packageName, null);
        Intent app_settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(app_settings, requestCode);
        } else if (host instanceof android.app.Fragment) {
            ((android.app.Fragment) host).startActivityForResult(app_settings, requestCode);
        } else if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(app_settings, requestCode);
        } else {
            throw new IllegalArgumentException("ctx must be Activity or Fragment.");

        }

    }

    /**
     * hasDenied decides what counts as a denial; handleNoTipAgain and handleRationale return true
     * when they show their own UI and will drive the RationaleCallback, or false to use the
     * default dialog.
     */
    public interface PermissionCallback {
        void onGranted(String[] permissions);

        boolean hasDenied(String[] permissions, int[] grantResults);

        boolean handleNoTipAgain(String[] permissions, int[] grantResults, RationaleCallback rationaleCallback);

        boolean handleRationale(String[] permissions, int[] grantResults, RationaleCallback rationaleCallback);
    }

    /**
     * Holds the dialog titles and the optional denial toast; every setter ignores null or blank
     * text and keeps the previous value, so the defaults survive empty input.
     */
    public static class PermissionTips {

        private String title;
        private String settingsTitle;
        private String toast;

        public PermissionTips setSettingsTitle(String settingsTitle) {
            if (settingsTitle == null || settingsTitle.trim().equals("")) {
                return this;
            }
            this.settingsTitle = settingsTitle;
            return this;
        }

        /**
         * title and settingsTitle get defaults here, while toast stays null until set.
         */
        public PermissionTips() {
            title = "您需要申请权限以继续";
            settingsTitle = "需要打开设置页面去申请授权";
        }

        public PermissionTips setTitle2(String title) {
            if (title == null || title.trim().equals("")) {
                return this;
            }
            this.title = title;
            return this;
        }


        public PermissionTips setToast(String toast) {

            if (toast == null || toast.trim().equals("")) {
                return this;
            }
            this.toast = toast;
            return this;
        }
    }

    /**
     * 用来返回用户是否同意去授权
     * 可以在其中打印log
     */
    public interface RationaleCallback {
        void onProceed(); //去申请权限

        void onCancel2();       //取消申请权限
    }

    /**
     * 授权操作
     *
     * @param host        Activity 或 Fragment
     * @param requestCode 请求码
     * @param callback    权限回调
     * @param permissions 申请的权限
     */
    @SuppressLint("NewApi")
    public void request(Object host, int requestCode, final PermissionCallback callback, String... permissions) {
        // Logged before validation, so the permission list is joined even for a call that is then
        // rejected.
        Log.d("PermissionUtils", "请求权限:" + TextUtils.join(",", permissions));
        validateArguments(host, callback, permissions);
        // All three fields are stored before checkAndRequest because the dialogs, result handlers
        // and requestSpecialPermission read them later.
        this.requestCode = requestCode;
        this.callback = callback;
        this.permissions = permissions;
        checkAndRequest(host, callback);
    }

    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(final Object host, final int requestCode, final String[] perms, final int[] results) {
        // Runs with the arrays the host received from the system; only a request code equal to the
        // stored one is processed.
        Log.d("PermissionUtils", "onRequestPermissionsResult:"
                + TextUtils.join(",", perms) + ",result=" + TextUtils.join(",", Arrays.asList(results)));
        if (requestCode == this.requestCode) {
            // An empty permission list only logs, and no callback fires.
            if (perms == null || perms.length == 0) {
                Log.d("PermissionUtils", "permission list is empty");
            } else if (isAllGranted(results)) {
                Log.d("PermissionUtils", "all permission granted:" + TextUtils.join(",", perms));
                //1. 全部授权,回调成功通知
                callback.onGranted(perms);
            } else {
                //判断是否有权限被设置为不再提示
                final boolean[] flags = getNoTipAgainFlags(host, perms, results);
                final int needTipAgain = resolveDenyState(flags);
                Log.d("PermissionUtils", "user tell no tip again");
                // A negative state means at least one permission is flagged; for example {CAMERA,
                // LOCATION} both denied with rationale {true,false} give flags {false,true}, state
                // -2, and a settings prompt.
                if (needTipAgain < 0) {
                    // Proceeding opens the app-details page, since the system dialog can no longer
                    // ask for a permission flagged no-tip-again.
                    final boolean handled = this.callback.handleNoTipAgain(perms, results, new RationaleCallback() {
                        @Override
                        public void onProceed() {
                            //点了 马上去授权
                            openAppSettings(host, requestCode);
                        }

                        @Override
                        public void onCancel2() {
                            //点了 之后再说
                            handleResult(host, perms, results);
                        }
                    });
                    if (!handled) {
                        // The default prompt uses settingsTitle; confirming opens the app-details
                        // page, while cancelling or dismissing goes to handleResult.
                        AlertDialog builder = new AlertDialog.Builder(getContext(host)).setTitle(this.getTips().settingsTitle)
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openAppSettings(host, requestCode);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.i("PermissionUtils", "cancel: 用户不同意去授权");
                                        handleResult(host, perms, grantResults);
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        Log.i("PermissionUtils", "cancel: 用户不同意去授权");
                                        handleResult(host, perms, grantResults);
                                    }
                                }).create();
                        builder.show();

                    }
                } else {
                    //没有设置不再提示的权限
                    handleResult(host, perms, results);
                }
            }

        }
    }

    /**
     * 申请特殊权限
     *
     * @param host       Activity 或 Fragment
     * @param permission 权限字符串
     * @return 是否已经有了该权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean requestSpecialPermission(Object host, String permission) {
        // Returns true when the permission is already held, or false after launching its settings
        // screen; the screen uses the stored requestCode so onActivityResult can match the return.
        final Context ctx = getContext(host);
        if (isWriteSettings(permission)) {
            boolean sytem = canWriteSettings(ctx);
            if (!sytem) {
                //去申请权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                // The package URI opens the write-settings toggle for this app.
                intent.setData(Uri.parse("package:" + ctx.getPackageName()));
                startActivityForResultCompat(host, intent, requestCode);
                return false;
            } else {
                return true;
            }
        } else if (isOverlayPermission(permission)) {
            boolean can = canDrawOverlays(ctx);
            if (!can) {
                //去申请权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivityForResultCompat(host, intent, requestCode);
                return false;
            } else {
                return true;
            }
        } else if (isInstallPermission(permission)) {
            // Before API 26 there is no per-app install switch, so the permission is reported as
            // held.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canms = canRequestInstall(ctx);
                if (!canms) {
                    final Uri packageUri = Uri.parse("package:" + ctx.getPackageName());
                    final Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                    startActivityForResultCompat(host, intent, requestCode);
                    return false;
                } else {
                    return true;
                }
            } else {
                return true; //8.0 以前的手机 默认有安装了
            }
        } else {
            // Only the three special permissions are supported; dispatchRequest calls this only
            // after isSingleSpecial has matched one of them.
            throw new IllegalArgumentException("unsupported special permission.");
        }


    }

    /**
     * Null or empty input gives false; otherwise one non-granted entry decides, for example
     * {GRANTED, DENIED} gives false.
     */
    public boolean isAllGranted(int... grantResults) {
        if(grantResults==null||grantResults.length==0){
            return false;
        }
        boolean all = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                all = false;
                break;
            }
        }
        return all;
    }

    /**
     * Gives one state per permission in the same order, so special permissions can be compared
     * with ordinary ones as GRANTED or DENIED.
     */
    public int[] getPermissionStates(Object host, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("请至少申请一个权限");
        }
        final int[] grantResults = new int[permissions.length];
        // Below API 23 runtime permissions are granted at install, so every entry is GRANTED
        // without asking the host.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //Granted
            for (int i = 0; i < grantResults.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            return grantResults;
        }
        final Context ctx = getContext(host);

        for (int i = 0, length = permissions.length; i < length; i++) {
            final String permission = permissions[i];
            // Special permissions are not checked through checkPermission; their settings checks
            // are mapped onto GRANTED or DENIED instead.
            if (isWriteSettings(permission)) {
                boolean canSys = canWriteSettings(ctx);
                grantResults[i] = canSys ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else if (isOverlayPermission(permission)) {
                boolean can = canDrawOverlays(ctx);
                grantResults[i] = can ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else if (isInstallPermission(permission)) {
                boolean canms = canRequestInstall(ctx);
                grantResults[i] = canms ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            } else {
                grantResults[i] = checkPermission(ctx, permission);
            }
        }

        return grantResults;
    }
}
