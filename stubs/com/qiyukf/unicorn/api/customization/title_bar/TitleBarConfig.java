// Stand-in for Qiyu (not served): title bar options.
package com.qiyukf.unicorn.api.customization.title_bar;

public class TitleBarConfig {
    public int titleBarRightHumanBtnBack;
}
