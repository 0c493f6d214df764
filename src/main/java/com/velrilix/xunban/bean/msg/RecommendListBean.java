/*
 * Holds one recommended user's profile: id, nickname, avatar, sex, age, VIP status and expiry,
 * real-name flag, online status and accost status, each with a plain getter and setter. equals,
 * hashCode and toString each read all ten fields through the getters in the same order, so two
 * beans with equal fields are equal and share a hash code. Every field is a boxed number or a
 * String and may be null. The value methods treat null as a value of its own rather than failing
 * on it.
 */
package com.velrilix.xunban.bean.msg;

public class RecommendListBean {
    private Integer tUserId;//用户id
    private String tNickName;//用户名称
    private String tHandImg;//头像
    private Integer tSex;//性别
    private Integer tAge;//年龄
    private Integer tVipStatus;//会员状态
    private String tVipExpirationTime;//会员到期时间
    private Integer tIdentification;//实名认证
    private Integer onlineStatus; //在线状态
    private Integer accostStatus; //搭讪状态

    public Integer getAccostStatus() {
        return accostStatus;
    }

    public Integer getOnlineStatus() {
        return onlineStatus;
    }

    public Integer gettAge() {
        return tAge;
    }

    public String gettHandImg() {
        return tHandImg;
    }

    public Integer gettIdentification() {
        return tIdentification;
    }

    public String gettNickName() {
        return tNickName;
    }

    public Integer gettSex() {
        return tSex;
    }

    public Integer gettUserId() {
        return tUserId;
    }

    public String gettVipExpirationTime() {
        return tVipExpirationTime;
    }

    public Integer gettVipStatus() {
        return tVipStatus;
    }

    public void setAccostStatus(Integer accostStatus) {
        this.accostStatus = accostStatus;
    }

    public void setOnlineStatus(Integer onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void settAge(Integer tAge) {
        this.tAge = tAge;
    }

    public void settHandImg(String tHandImg) {
        this.tHandImg = tHandImg;
    }

    public void settIdentification(Integer tIdentification) {
        this.tIdentification = tIdentification;
    }

    public void settNickName(String tNickName) {
        this.tNickName = tNickName;
    }

    public void settSex(Integer tSex) {
        this.tSex = tSex;
    }

    public void settUserId(Integer tUserId) {
        this.tUserId = tUserId;
    }

    public void settVipExpirationTime(String tVipExpirationTime) {
        this.tVipExpirationTime = tVipExpirationTime;
    }

    public void settVipStatus(Integer tVipStatus) {
        this.tVipStatus = tVipStatus;
    }

    /**
     * Lets equals reject instances whose class overrides this to refuse a RecommendListBean;
     * because equals asks the other object, the comparison stays symmetric when a subclass adds
     * fields of its own.
     */
    protected boolean canEqual(Object other) {
        return other instanceof RecommendListBean;
    }

    /**
     * Compares field by field and returns false at the first mismatch, after accepting the same
     * reference and rejecting arguments that are not a RecommendListBean or whose canEqual
     * refuses.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecommendListBean)) {
            return false;
        }
        RecommendListBean other = (RecommendListBean) o;
        // Asks the other side, not this one, so a subclass instance passed here can still decline
        // a match with a base instance.
        if (!other.canEqual(this)) {
            return false;
        }
        Integer thisUserId = gettUserId();
        Integer otherUserId = other.gettUserId();
        // Two nulls count as equal and a null never equals a non-null value. The same null-safe
        // test repeats for every remaining field, using equals rather than == so boxed Integers
        // outside the small cached range still match by value.
        if (thisUserId == null ? otherUserId != null : !thisUserId.equals(otherUserId)) {
            return false;
        }
        String thisNickName = gettNickName();
        String otherNickName = other.gettNickName();
        if (thisNickName == null ? otherNickName != null : !thisNickName.equals(otherNickName)) {
            return false;
        }
        String thisHandImg = gettHandImg();
        String otherHandImg = other.gettHandImg();
        if (thisHandImg == null ? otherHandImg != null : !thisHandImg.equals(otherHandImg)) {
            return false;
        }
        Integer thisSex = gettSex();
        Integer otherSex = other.gettSex();
        if (thisSex == null ? otherSex != null : !thisSex.equals(otherSex)) {
            return false;
        }
        Integer thisAge = gettAge();
        Integer otherAge = other.gettAge();
        if (thisAge == null ? otherAge != null : !thisAge.equals(otherAge)) {
            return false;
        }
        Integer thisVipStatus = gettVipStatus();
        Integer otherVipStatus = other.gettVipStatus();
        if (thisVipStatus == null ? otherVipStatus != null : !thisVipStatus.equals(otherVipStatus)) {
            return false;
        }
        String thisVipExpirationTime = gettVipExpirationTime();
        String otherVipExpirationTime = other.gettVipExpirationTime();
        if (thisVipExpirationTime == null ? otherVipExpirationTime != null
                : !thisVipExpirationTime.equals(otherVipExpirationTime)) {
            return false;
        }
        Integer thisIdentification = gettIdentification();
        Integer otherIdentification = other.gettIdentification();
        if (thisIdentification == null ? otherIdentification != null
                : !thisIdentification.equals(otherIdentification)) {
            return false;
        }
        Integer thisOnlineStatus = getOnlineStatus();
        Integer otherOnlineStatus = other.getOnlineStatus();
        if (thisOnlineStatus == null ? otherOnlineStatus != null : !thisOnlineStatus.equals(otherOnlineStatus)) {
            return false;
        }
        Integer thisAccostStatus = getAccostStatus();
        Integer otherAccostStatus = other.getAccostStatus();
        if (thisAccostStatus == null ? otherAccostStatus != null : !thisAccostStatus.equals(otherAccostStatus)) {
            return false;
        }
        return true;
    }

    /**
     * Folds each field into a running total as result * 59 + fieldHash, starting from 1, with 43
     * used for a null field so nulls still shift the total; int overflow simply wraps around.
     */
    @Override
    public int hashCode() {
        int result = 1;
        Integer userId = gettUserId();
        // Example: with tUserId null the first step gives 1 * 59 + 43 = 102; with tUserId 7 it
        // gives 59 + 7 = 66, since Integer.hashCode is the value itself.
        result = result * 59 + (userId == null ? 43 : userId.hashCode());
        String nickName = gettNickName();
        result = result * 59 + (nickName == null ? 43 : nickName.hashCode());
        String handImg = gettHandImg();
        result = result * 59 + (handImg == null ? 43 : handImg.hashCode());
        Integer sex = gettSex();
        result = result * 59 + (sex == null ? 43 : sex.hashCode());
        Integer age = gettAge();
        result = result * 59 + (age == null ? 43 : age.hashCode());
        Integer vipStatus = gettVipStatus();
        result = result * 59 + (vipStatus == null ? 43 : vipStatus.hashCode());
        String vipExpirationTime = gettVipExpirationTime();
        result = result * 59 + (vipExpirationTime == null ? 43 : vipExpirationTime.hashCode());
        Integer identification = gettIdentification();
        result = result * 59 + (identification == null ? 43 : identification.hashCode());
        Integer online = getOnlineStatus();
        result = result * 59 + (online == null ? 43 : online.hashCode());
        Integer accost = getAccostStatus();
        result = result * 59 + (accost == null ? 43 : accost.hashCode());
        return result;
    }

    /**
     * Lists every field by name in declaration order; null fields print as null.
     */
    @Override
    public String toString() {
        return "RecommendListBean(tUserId=" + gettUserId() + ", tNickName=" + gettNickName() + ", tHandImg="
                + gettHandImg() + ", tSex=" + gettSex() + ", tAge=" + gettAge() + ", tVipStatus=" + gettVipStatus()
                + ", tVipExpirationTime=" + gettVipExpirationTime() + ", tIdentification=" + gettIdentification()
                + ", onlineStatus=" + getOnlineStatus() + ", accostStatus=" + getAccostStatus() + ")";
    }
}
