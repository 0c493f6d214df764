/*
 * Pushes the signed-in user's profile and the chat screen look into the Unicorn customer-service
 * SDK. setUserInfo builds a list of CustomerService entries from UserManager and serialises it to
 * JSON with GsonUtils. It then applies UI options through updateOptions (avatar, centred title,
 * title bar) and hands the JSON to Unicorn.setUserInfo. updateAvatar sends a YSFOptions that
 * carries only the avatar, so it can be called after the icon changes without rebuilding the user
 * info.
 */
package com.velrilix.xunban.utils;

import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CustomerService;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceUtils {
    private static TitleBarConfig createTitleBarConfig() {
        TitleBarConfig config = new TitleBarConfig();
        config.titleBarRightHumanBtnBack = 2131231545;
        return config;
    }

    /**
     * Labeled entries carry an index and a caption; createHiddenService sets a hidden flag
     * instead.
     */
    private static CustomerService createLabeledService(int index, String label, String key, String value) {
        CustomerService service = new CustomerService();
        service.setKey(key);
        service.setValue(value);
        service.setIndex(index);
        service.setLabel(label);
        return service;
    }

    private static CustomerService createHiddenService(String key, boolean hidden, String value) {
        CustomerService service = new CustomerService();
        service.setKey(key);
        service.setHidden(hidden);
        service.setValue(value);
        return service;
    }

    private static void updateOptions() {
        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization = new UICustomization();
        // The avatar URL is the CDN host prefix joined to the user's icon path with no separator,
        // so any leading slash must come from the icon value.
        String avatarUrl = "http://cos.cdn.example" + UserManager.get().getIcon();
        uiCustomization.rightAvatar = avatarUrl;
        uiCustomization.titleCenter = true;
        options.uiCustomization = uiCustomization;
        options.titleBarConfig = createTitleBarConfig();
        Unicorn.updateOptions(options);
    }

    public static void updateAvatar() {
        YSFOptions options = new YSFOptions();
        UICustomization uiCustomization = new UICustomization();
        String avatarUrl = "http://cos.cdn.example" + UserManager.get().getIcon();
        uiCustomization.rightAvatar = avatarUrl;
        options.uiCustomization = uiCustomization;
        Unicorn.updateOptions(options);
    }

    public static void setUserInfo() {
        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        ysfUserInfo.userId = UserManager.get().getId() + "";

        List<CustomerService> list = new ArrayList<>();
        // real_name holds the nickname decoded by DeviceInfo.toDisplayName. mobile_phone and email
        // are marked hidden and carry a fixed value.
        list.add(createHiddenService("real_name", false, DeviceInfo.toDisplayName(UserManager.get().getNickName())));
        list.add(createHiddenService("mobile_phone", true, "1111"));
        list.add(createHiddenService("email", true, "1111"));
        list.add(createHiddenService("avatar", false, "http://cos.cdn.example" + UserManager.get().getIcon()));
        list.add(createLabeledService(0, "用户ID", "userId", UserManager.get().getId() + ""));
        // Sex code 1 maps to 男; any other value, including 0, maps to 女.
        list.add(createLabeledService(1, "性别", "sex", UserManager.get().getSex() == 1 ? "男" : "女"));

        String data = com.blankj.utilcode.util.GsonUtils.toJson(list);

        updateOptions();

        ysfUserInfo.data = data;

        // Success and failure codes are ignored, and an exception only prints its stack trace, so
        // callers cannot tell whether the info was accepted.
        Unicorn.setUserInfo(ysfUserInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        });
    }

}
