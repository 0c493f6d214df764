/*
 * Sets the status bar icon color to dark or light and makes the bar transparent, using a technique
 * chosen per ROM. setStatusBarDarkMode detects the ROM once through getStatusBarMode, caches it in
 * the shared statusBarMode, and routes the call to one of three paths: MIUI extra window flags,
 * Flyme private LayoutParams fields, or the platform system UI flags. The MIUI and Flyme paths
 * reach their flags by reflection. The platform flags replace the decor view's whole flag set, so
 * they override what setTransparentStatusBar set earlier.
 */
package com.velrilix.xunban.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * 状态栏模式：
     * 1：MIUI
     * 2：FlymeV6-7的api
     * 3：Android6的api
     * -1 默认
     * <p>
     * 其他：手机没有修改过的状态栏
     */
    public static int statusBarMode = -1;

    /**
     * 设置MIUI的浅色模式
     */
    private static void setMiuiStatusBarDarkMode(Object activeObj, boolean isFontDark) {
        Window window = null;
        if (activeObj instanceof Activity) {
            window = ((Activity) activeObj).getWindow();
        } else if (activeObj instanceof Window) {
            window = (Window) activeObj;
        }

        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // If this class or field is missing, the exception skips everything after it,
                // including the native flags below.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isFontDark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }

                //6.0以上且支持时，同时使用原生方式设置状态栏字体颜色
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomHelper.isDarkModeSupported()){
                    if (isFontDark) {
                        // This path takes no fullscreen argument, so LAYOUT_FULLSCREEN is always
                        // set; the dark branch drops LAYOUT_STABLE and the light branch keeps it.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * 在Android6.0以上才可以使用这个来实现，浅色深色模式
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setAndroidMDarkMode(Object activeObj, boolean dark, boolean fullscreen) {
        View view = null;
        if (activeObj instanceof Activity) {
            view = ((Activity) activeObj).getWindow().getDecorView();
        } else if (activeObj instanceof Window) {
            view = ((Window) activeObj).getDecorView();
        }

        if (view == null) {
            return;
        }

        // Dark adds LIGHT_STATUS_BAR for dark icons, fullscreen adds LAYOUT_FULLSCREEN, and light
        // mode adds LAYOUT_STABLE; for example, dark without fullscreen leaves only
        // LIGHT_STATUS_BAR.
        if (dark) {
            if (fullscreen) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (fullscreen) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }



    /**
     * 设置flyme浅色模式，主要在6-7的版本上使用
     */
    private static boolean setMeizuStatusBarDarkIcon(Object obj, boolean dark) {
        Window window = null;
        if (obj instanceof Activity) {
            window = ((Activity) obj).getWindow();
        } else if (obj instanceof Window) {
            window = (Window) obj;
        }

        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // These fields exist only on Flyme builds; elsewhere getDeclaredField throws, the
                // catch leads to returning false, and the window is untouched.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag constant is static, so null serves as the instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Only the one bit changes: with bit 0b100, value 0b001 becomes 0b101 when dark
                // and returns to 0b001 when light.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Edits to the LayoutParams take effect only once they are handed back through
                // setAttributes.
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * 设置状态栏模式，浅色和深色模式
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark, boolean fullscreen) {
        // Below Android 6.0 nothing happens, not even ROM detection.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final int statusBarMode = getStatusBarMode();
            // Mode 2 splits by API level: exactly API 23 uses the Flyme fields, while API 24 and
            // up use the platform flags; modes other than 1 to 3 do nothing.
            switch (statusBarMode) {
                case 1:
                    setMiuiStatusBarDarkMode(activity, dark);
                    break;
                case 2:
                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {// 高于6.0使用原生方法
                        setAndroidMDarkMode(activity, dark, fullscreen);
                    } else {// Flyme私有字段
                        setMeizuStatusBarDarkIcon(activity, dark);
                    }
                    break;
                case 3:
                    setAndroidMDarkMode(activity, dark, fullscreen);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * statusBarMode doubles as the cache, with -1 meaning not yet detected; setting it back to -1
     * forces detection again, and a detected -1 means RomHelper is asked on every call.
     */
    private static int getStatusBarMode() {
        int mode = statusBarMode;
        if (mode == -1) {
            mode = RomHelper.getRomType();
            statusBarMode = mode;
        }
        return mode;
    }



    /**
     * 设置透明状态栏
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, hence both flag changes come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            //改变状态栏，让内容显示到状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 can only make the bar translucent; below API 19 nothing changes.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }
    }
}
