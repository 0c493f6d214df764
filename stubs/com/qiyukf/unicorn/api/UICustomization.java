// Stand-in for Qiyu (not served): chat screen customisation options.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
    public boolean titleCenter;
}
