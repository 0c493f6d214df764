/*
 * Pairs a behavior name with a page name in one event object; the four constants are the behavior
 * names defined here, covering the submit button's state, submitting and going back.
 */
package com.velrilix.xunban.bean;

public class MaterialBehaviorEvent {

    // 提交按钮状态为false
    public static final String CLICK_FALSE = "clickable_false";

    // 提交按钮状态为true
    public static final String CLICK_TRUE = "clickable_true";
    // 点击提交
    public static final String SUBMIT = "submit";
    // 页面返回
    public static final String BACK_PRESSED = "backPressed";

    // 行为名称
    public String behaviorName;
    // 页面名称
    public String pageName;

    public MaterialBehaviorEvent(String behaviorName, String pageName) {
        this.behaviorName = behaviorName;
        this.pageName = pageName;
    }
}
