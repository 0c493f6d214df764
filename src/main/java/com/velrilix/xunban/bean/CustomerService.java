/*
 * Plain holder for one key/value entry with an optional label, position and hidden flag.
 */
package com.velrilix.xunban.bean;

/**
 * One user-info field for the customer-service SDK (serialized as key, value, index, label, hidden;
 * unset index and hidden are left out).
 */
public class CustomerService {
    private String key;
    private String value;
    /**
     * Boxed Integer, so an index that was never set stays null rather than 0.
     */
    private Integer index;
    private String label;
    /**
     * Boxed Boolean for the same reason: null means unset, not false.
     */
    private Boolean hidden;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }
}
