/*
 * Mutable holder for one user's profile, balances, fee and call settings, and VIP and teen-mode
 * flags, with a getter and setter per stored value and no validation or derived logic. Most flags
 * are ints rather than booleans, so their allowed values are set by whoever fills the object. Only
 * sex and pushIntervalTime start away from Java defaults.
 */
package com.velrilix.xunban.base;

import com.velrilix.xunban.bean.CharmBean;

public class User {
    /**
     * phoneNum and phoneSecret are plain strings held exactly as given.
     */
    private String phoneNum;
    private String phoneSecret;
    private int id;
    private String nickName;
    private String icon;
    private String iconFestival;
    private String urlFestival;
    private String birthday;
    /**
     * Starts at -1 rather than 0, so a User whose sex was never set reports -1 from getSex, while
     * any value passed to setSex is stored unchanged.
     */
    private int sex = -1;
    private String passToken;
    /**
     * gold and cowry are floats, so integer balances above 16777216 or values with many decimals
     * lose precision when stored.
     */
    private float gold;
    private float cowry;
    private int feeSwitch;
    private int identification;
    /**
     * intimacyLimit and contactWaySweetLimit are doubles with no bounds checks, so any value,
     * negative included, is accepted.
     */
    private double intimacyLimit;
    private String invitationCode;
    private int isAgent;
    private int isPayUser;
    private int isRealName;
    private String shortVideo;
    private String vvTag;

    /**
     * Stays false until setAutoLogin(true) is called.
     */
    private boolean autoLogin = false;

    /**
     * Defaults to 86400 until setPushIntervalTime replaces it. This class attaches no unit to the
     * value.
     */
    private long pushIntervalTime = 86400L;

    /**
     * Account presence is stored as int flags, not booleans, so callers must agree on which values
     * mean present.
     */
    private int hasZFBAccount;
    private int hasBankAccount;

    //是否在屏蔽地区
    private int isBlockedArea;

    /**
     * isFestival, iconFestival and urlFestival are separate fields, and the int flag does not gate
     * the two strings here.
     */
    private int isFestival;
    private int autoScriptSwitch;

    //是否在白名单
    private int isWhiteList;

    /**
     * Kept as the raw string it was given; nothing in this class parses or checks it.
     */
    private String feeConfig;

    /**
     * Read through getAuditSwitch rather than an is-prefixed getter, unlike the other boolean
     * fields.
     */
    private boolean auditSwitch;
    /**
     * Voice and video settings are each a switch, a fee and a card count held as ints, and none is
     * derived from another.
     */
    private int voiceSwitch;
    private int voiceFee;
    /**
     * voiceCard is exposed as getAudioCardNum and setAudioCardNum, so code that looks up accessors
     * by field name finds no voiceCard pair.
     */
    private int voiceCard;
    private int videoSwitch;
    private int videoFee;
    /**
     * videoCard likewise goes through getVideoCardNum and setVideoCardNum.
     */
    private int videoCard;
    private int textFee;
    private int chatCardNum;
    private double contactWaySweetLimit;
    /**
     * userSig is a plain string held until replaced; nothing here checks or refreshes it.
     */
    private String userSig;
    /**
     * getCharmBean returns the stored object itself, so changes made through it show up in this
     * User.
     */
    private CharmBean charmBean;
    private int showCharm;
    private int showLocation;
    /**
     * vipTime and isVip are set independently, and nothing here keeps them consistent with each
     * other.
     */
    private long vipTime;
    private int isVip;

    private boolean teenModeUser;
    //青少年模式，false：否，true：是
    private boolean teenModeItem;
    //青少年模式，false：否，true：是
    private boolean teenModeBag;

    /**
     * strinkCardNum and chatCardNum are independent counts with no lower bound, so negative
     * numbers are stored as given.
     */
    private int strinkCardNum;
    private int happyWebSwitch;

    /**
     * Unlike pushIntervalTime it has no initial value, so it reads 0 until set.
     */
    private long redBagMessIntervalTime;

    public int getAudioCardNum() {
        return voiceCard;
    }

    public boolean getAuditSwitch() {
        return auditSwitch;
    }

    public int getAutoScriptSwitch() {
        return autoScriptSwitch;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public CharmBean getCharmBean() {
        return charmBean;
    }

    public int getChatCardNum() {
        return this.chatCardNum;
    }

    public double getContactWaySweetLimit() {
        return this.contactWaySweetLimit;
    }

    public float getCowry() {
        return this.cowry;
    }

    public String getFeeConfig() {
        return feeConfig;
    }

    public int getFeeSwitch() {
        return this.feeSwitch;
    }

    public float getGold() {
        return this.gold;
    }

    public int getHappyWebSwitch() {
        return this.happyWebSwitch;
    }

    public int getHasBankAccount() {
        return hasBankAccount;
    }

    public int getHasZFBAccount() {
        return hasZFBAccount;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIconFestival() {
        return this.iconFestival;
    }

    public int getId() {
        return this.id;
    }

    public int getIdentification() {
        return identification;
    }

    public double getIntimacyLimit() {
        return this.intimacyLimit;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getIsAgent() {
        return isAgent;
    }

    public int getIsBlockedArea() {
        return isBlockedArea;
    }

    public int getIsFestival() {
        return isFestival;
    }

    public int getIsRealName() {
        return this.isRealName;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIsWhiteList() {
        return isWhiteList;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPassToken() {
        return this.passToken;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public String getPhoneSecret() {
        return this.phoneSecret;
    }

    public long getPushIntervalTime() {
        return this.pushIntervalTime;
    }

    public long getRedBagMessIntervalTime() {
        return this.redBagMessIntervalTime;
    }

    public int getSex() {
        return this.sex;
    }

    public String getShortVideo() {
        return shortVideo;
    }

    public int getShowCharm() {
        return showCharm;
    }

    public int getShowLocation() {
        return showLocation;
    }

    public int getStrinkCardNum() {
        return this.strinkCardNum;
    }

    public int getTextFee() {
        return this.textFee;
    }

    public String getUrlFestival() {
        return this.urlFestival;
    }

    public String getUserSig() {
        return userSig;
    }

    public int getVideoCardNum() {
        return videoCard;
    }

    public int getVideoFee() {
        return this.videoFee;
    }

    public int getVideoSwitch() {
        return this.videoSwitch;
    }

    public long getVipTime() {
        return vipTime;
    }

    public int getVoiceFee() {
        return voiceFee;
    }

    public int getVoiceSwitch() {
        return voiceSwitch;
    }

    public String getVvTag() {
        return vvTag;
    }

    /**
     * Returns the int isPayUser field despite the is-prefix, and its setter is setPayUser, not
     * setIsPayUser.
     */
    public int isPayUser() {
        return this.isPayUser;
    }

    public boolean isTeenModeBag() {
        return teenModeBag;
    }

    public boolean isTeenModeItem() {
        return teenModeItem;
    }

    public boolean isTeenModeUser() {
        return teenModeUser;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**
     * Writes voiceCard. The parameter name audioCardNum matches the accessor, not the field.
     */
    public void setAudioCardNum(int audioCardNum) {
        this.voiceCard = audioCardNum;
    }

    public void setAuditSwitch(boolean auditSwitch) {
        this.auditSwitch = auditSwitch;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAutoScriptSwitch(int autoScriptSwitch) {
        this.autoScriptSwitch = autoScriptSwitch;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCharmBean(CharmBean charmBean) {
        this.charmBean = charmBean;
    }

    public void setChatCardNum(int chatCardNum) {
        this.chatCardNum = chatCardNum;
    }

    public void setContactWaySweetLimit(double contactWaySweetLimit) {
        this.contactWaySweetLimit = contactWaySweetLimit;
    }

    public void setCowry(float cowry) {
        this.cowry = cowry;
    }

    public void setFeeConfig(String feeConfig) {
        this.feeConfig = feeConfig;
    }

    public void setFeeSwitch(int feeSwitch) {
        this.feeSwitch = feeSwitch;
    }

    public void setGold(float gold) {
        this.gold = gold;
    }

    public void setHappyWebSwitch(int happyWebSwitch) {
        this.happyWebSwitch = happyWebSwitch;
    }

    public void setHasBankAccount(int hasBankAccount) {
        this.hasBankAccount = hasBankAccount;
    }

    public void setHasZFBAccount(int hasZFBAccount) {
        this.hasZFBAccount = hasZFBAccount;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconFestival(String iconFestival) {
        this.iconFestival = iconFestival;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public void setIntimacyLimit(double intimacyLimit) {
        this.intimacyLimit = intimacyLimit;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setIsAgent(int isAgent) {
        this.isAgent = isAgent;
    }

    public void setIsBlockedArea(int isBlockedArea) {
        this.isBlockedArea = isBlockedArea;
    }

    /**
     * The parameter festival is written to isFestival, so getIsFestival returns it.
     */
    public void setIsFestival(int festival) {
        isFestival = festival;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsWhiteList(int isWhiteList) {
        this.isWhiteList = isWhiteList;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassToken(String passToken) {
        this.passToken = passToken;
    }

    /**
     * Writes isPayUser, which is read back through isPayUser().
     */
    public void setPayUser(int payUser) {
        isPayUser = payUser;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhoneSecret(String phoneSecret) {
        this.phoneSecret = phoneSecret;
    }

    public void setPushIntervalTime(long pushIntervalTime) {
        this.pushIntervalTime = pushIntervalTime;
    }

    public void setRedBagMessIntervalTime(long redBagMessIntervalTime) {
        this.redBagMessIntervalTime = redBagMessIntervalTime;
    }

    /**
     * There is no range check, so the -1 default can be restored or overwritten with any int.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShortVideo(String shortVideo) {
        this.shortVideo = shortVideo;
    }

    public void setShowCharm(int showCharm) {
        this.showCharm = showCharm;
    }

    public void setShowLocation(int showLocation) {
        this.showLocation = showLocation;
    }

    public void setStrinkCardNum(int strinkCardNum) {
        this.strinkCardNum = strinkCardNum;
    }

    /**
     * The three teen-mode flags are stored separately, and setting one leaves the others as they
     * were.
     */
    public void setTeenModeBag(boolean teenModeBag) {
        this.teenModeBag = teenModeBag;
    }

    public void setTeenModeItem(boolean teenModeItem) {
        this.teenModeItem = teenModeItem;
    }

    public void setTeenModeUser(boolean teenModeUser) {
        this.teenModeUser = teenModeUser;
    }

    public void setTextFee(int textFee) {
        this.textFee = textFee;
    }

    public void setUrlFestival(String urlFestival) {
        this.urlFestival = urlFestival;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    /**
     * Writes videoCard, the field read by getVideoCardNum.
     */
    public void setVideoCardNum(int videoCardNum) {
        this.videoCard = videoCardNum;
    }

    public void setVideoFee(int videoFee) {
        this.videoFee = videoFee;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public void setVipTime(long vipTime) {
        this.vipTime = vipTime;
    }

    public void setVoiceFee(int voiceFee) {
        this.voiceFee = voiceFee;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    /**
     * Stores vvTag as given, null included.
     */
    public void setVvTag(String vvTag) {
        this.vvTag = vvTag;
    }
}
