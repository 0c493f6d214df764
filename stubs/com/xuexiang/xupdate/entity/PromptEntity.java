// Stand-in for XUpdate (not served): how the update prompt looks.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
    public int themeColor;
    public int topResId;
    public int buttonTextColor;
    public boolean supportBackgroundUpdate;
}
