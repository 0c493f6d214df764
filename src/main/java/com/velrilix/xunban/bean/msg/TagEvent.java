/*
 * Carries an index and a tags string, plus an optional selectedSet that the two-argument and empty
 * constructors leave null; all fields are public and mutable.
 */
package com.velrilix.xunban.bean.msg;

public class TagEvent {

    public String index;

    public String tags;

    public String selectedSet;

    public TagEvent(String index, String tags) {
        this.index = index;
        this.tags = tags;
    }

    public TagEvent(String index, String tags,String selectedSet) {
        this.index = index;
        this.tags = tags;
        this.selectedSet = selectedSet;
    }

    public TagEvent() {
    }

}
