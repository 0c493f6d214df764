/*
 * Mutable holder for one gift's display data: URLs, name and text fields, count, amount, type,
 * level, timestamp, tag and an enabled flag. Callers fill it through setters, most of which return
 * this so they can be chained, and read it back through plain getters with no validation or
 * derived values.
 */
package com.velrilix.xunban.chat.gift;

public class GiftInfo {
    public Long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public int getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getNote() {
        return note;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain; call it on its own.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    /**
     * Defaults to 0 until setCount is called, like amount, type and level.
     */
    private int count;

    private String iconUrl;

    private String description;

    private String label;

    private String subtitle;

    private String giftName;

    private String note;

    private String animUrl;

    private int amount;

    private int type;

    private int level;

    /**
     * Boxed Long, so getTimestamp returns null until setTimestamp is called, and unboxing that
     * null throws NullPointerException.
     */
    private Long timestamp;

    private String tag;

    /**
     * Defaults to false, so a gift built without setEnabled(true) reports isEnabled() as false.
     */
    private boolean enabled;


    public GiftInfo setCount(int count) {
        this.count = count;
        return this;
    }

    public GiftInfo setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public GiftInfo setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public GiftInfo setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public GiftInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    public GiftInfo setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
        return this;
    }

    public GiftInfo setAmount(int amount) {
        this.amount = amount;
        return this;
    }

    /**
     * Unlike the other setters except setUrl, this returns void and so ends any chain.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public GiftInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public GiftInfo setLabel(String label) {
        this.label = label;
        return this;
    }

    public GiftInfo setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public GiftInfo setNote(String note) {
        this.note = note;
        return this;
    }

    public GiftInfo setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
