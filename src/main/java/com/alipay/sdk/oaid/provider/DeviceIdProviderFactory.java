/*
 * Chooses an oaid source from the lowercased device manufacturer, sending related brand names to
 * the same provider class. Each call returns a new provider, and the context argument is not
 * passed on.
 */
package com.alipay.sdk.oaid.provider;

import android.content.Context;
import android.os.Build;

import com.alipay.sdk.identity.IdProvider;

/**
 * Picks the oaid source for the device maker; null when the maker has none.
 */
public class DeviceIdProviderFactory {

    public static IdProvider create(Context context) {
        // Lowercasing makes the match ignore case. A null manufacturer becomes "" and so reaches
        // default.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (maker) {
            case "huawei":
            case "honor":
                return new HuaweiIdentityService();
            case "samsung":
                return new SamsungOaidService();
            case "nubia":
                return new NubiaOaidProvider();
            case "xiaomi":
            case "redmi":
            case "blackshark":
                return new OaidVendorProvider();
            case "vivo":
                return new OaidWrapperProvider();
            case "oppo":
            case "oneplus":
            case "realme":
                return new InitializingOaidProvider();
            case "lenovo":
            case "motorola":
                return new CachedOaidProvider();
            case "meizu":
            case "zte":
                return new OaidDelegateProvider();
            // Makers that are not listed get null, so callers must check the result before using
            // it.
            default:
                return null;
        }
    }
}
