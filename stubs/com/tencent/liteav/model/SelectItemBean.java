// Stand-in for the TUICalling module's SelectItemBean (com.tencent.liteav.model, never published): one choice
// of a list popup, a number with its description.
package com.tencent.liteav.model;

public class SelectItemBean {
    private final int number;
    private final String desc;

    public SelectItemBean(int number, String desc) {
        this.number = number;
        this.desc = desc;
    }

    public int getNumber() {
        return number;
    }

    public String getDesc() {
        return desc;
    }
}
