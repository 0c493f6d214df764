// Stand-in for Qiyu (not served): SDK options.
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;

public class YSFOptions {
    public UICustomization uiCustomization;
    public TitleBarConfig titleBarConfig;
}
