/*
 * Holds video settings as two boolean switches, two tag strings and a default flag, and turns each
 * stored tag string into a list when it is read. Tags are kept raw and split only on read, so
 * setters and the constructor accept any string without checking it. Each read parses the string
 * again and returns a fresh list.
 */
package com.velrilix.xunban.bean;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoConfig {

    private boolean firstVideoMinSwitch;

    private boolean lastVideoMinSwitch;

    private String firstVideoMinTag;

    private String notFirstVideoMinTag;

    /**
     * Starts true, so the no-argument constructor gives a config marked default, with both
     * switches false and both tags null; the five-argument constructor overwrites it.
     */
    private boolean isDefault = true;

    /**
     * Returns a new mutable list on every call, so callers may change it without touching this
     * config. If StringUtils.isEmpty accepts the raw tag, the list is empty.
     */
    public List<String> getFirstVideoMinTag() {
       List<String> result = new ArrayList<>();
        if (StringUtils.isEmpty(firstVideoMinTag)) {
            return result;
        }

        // Without a comma the whole string becomes the single entry with its spaces kept, so " a "
        // gives [" a "].
        if (!firstVideoMinTag.contains(",")) {
            result.add(firstVideoMinTag);
            return result;
        }

        // String.split keeps inner empty pieces, drops trailing ones and does not trim: "a,,b "
        // gives ["a", "", "b "], "a,b," gives ["a", "b"], and "," alone gives an empty list.
        result.addAll(Arrays.asList(firstVideoMinTag.split(",")));
        return result;
    }

    /**
     * Parsed the same way as getFirstVideoMinTag: a new list each call, and empty when
     * StringUtils.isEmpty accepts the raw value.
     */
    public List<String> getNotFirstVideoMinTag() {
        List<String> result = new ArrayList<>();
        if (StringUtils.isEmpty(notFirstVideoMinTag)) {
            return result;
        }

        if (!notFirstVideoMinTag.contains(",")) {
            result.add(notFirstVideoMinTag);
            return result;
        }

        result.addAll(Arrays.asList(notFirstVideoMinTag.split(",")));
        return result;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isFirstVideoMinSwitch() {
        return firstVideoMinSwitch;
    }

    public boolean isLastVideoMinSwitch() {
        return lastVideoMinSwitch;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setFirstVideoMinSwitch(boolean firstVideoMinSwitch) {
        this.firstVideoMinSwitch = firstVideoMinSwitch;
    }

    public void setFirstVideoMinTag(String firstVideoMinTag) {
        this.firstVideoMinTag = firstVideoMinTag;
    }

    public void setLastVideoMinSwitch(boolean lastVideoMinSwitch) {
        this.lastVideoMinSwitch = lastVideoMinSwitch;
    }

    public void setNotFirstVideoMinTag(String notFirstVideoMinTag) {
        this.notFirstVideoMinTag = notFirstVideoMinTag;
    }

    public VideoConfig(boolean firstVideoMinSwitch, boolean lastVideoMinSwitch, String firstVideoMinTag, String notFirstVideoMinTag, boolean isDefault) {
        this.firstVideoMinSwitch = firstVideoMinSwitch;
        this.lastVideoMinSwitch = lastVideoMinSwitch;
        this.firstVideoMinTag = firstVideoMinTag;
        this.notFirstVideoMinTag = notFirstVideoMinTag;
        this.isDefault = isDefault;
    }

    public VideoConfig() {
    }

}
