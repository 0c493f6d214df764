/*
 * Holds the signed-in user's profile and a set of per-device and per-account flags as one lazily
 * created shared instance, backed by SharedPreferences through SPUtils. On construction, init
 * reads the whole User as JSON from one fixed key, then uses that user's id as a key prefix to
 * load account-scoped flags and withdrawal details. So init must run after mUser is set, and the
 * prefix follows whichever id is loaded. Most User setters change mUser and then call onSave,
 * which rewrites the whole JSON; config lists, gift data and invite maps live only in memory.
 * cleanUser removes the stored user and drops the instance, so the next get() builds a new one.
 */
package com.velrilix.xunban.base;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.bean.CoinBean;
import com.velrilix.xunban.bean.FirstCoinBean;
import com.velrilix.xunban.bean.RedPkgConfigBean;
import com.velrilix.xunban.bean.home.Gift;
import com.velrilix.xunban.bean.home.GiftData;
import com.velrilix.xunban.utils.CallRecordManager;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DESCribe：用户信息管理类
 *
 */

public class UserManager {
    /**
     * Created by get() and set back to null by cleanUser, which makes the next get() construct and
     * init a fresh instance.
     */
    private static UserManager mInstance;
    /**
     * The only storage key not prefixed with the user id; the full User JSON is kept under it.
     */
    private final static String UserKey = "UserKeys";
    private final static String IsNewUser = "IsNewUser";
    private final static String UpDataTip = "UpDataTip";


    /**
     * Like the keys below, these are suffixes appended to getId(). For id 1024 the withdrawal name
     * is stored under "1024WithdrawName", so each account on the device keeps its own value.
     */
    private final static String IsLiveFirstXJ = "isLiveFirstXJ";
    private final static String IsLiveFirstText = "isLiveFirstText";

    private final static String UserWithdrawName = "WithdrawName";
    private final static String UserWithdrawIdCard = "WithdrawIdCard";
    private final static String UserZFB = "WithdrawZFB";
    private final static String UserZFBPhone = "UserPhone";
    private final static String UserBankCard = "UserBankCard";
    private final static String UserRejectVideo = "RejectVideo";

    /**
     * Only getPassToken and isAutoLogin check this for null; every other delegating getter and
     * setter dereferences it directly.
     */
    private User mUser;
    private String userWithdrawName, userWithdrawIdCard, userZFB, userZFBPhone, userBankCard;
    private boolean isNewUser, upDataTip, isLiveFirstXJ, isLiveFirstText;
    private List<CoinBean> firstPayConfig;
    private boolean isAllowRedBagRain;
    private GiftData giftData;
    private List<Gift> knapsackGiftData;
    private List<CoinBean> specialCoinConfig;
    private List<CoinBean> coinConfig;
    private List<FirstCoinBean> firstCoinConfig;
    private List<RedPkgConfigBean> redPkgConfig;

    /**
     * Memory only: created in init and never persisted, so their entries are lost on restart and
     * whenever init runs again.
     */
    private Map<String, Long> mapInviteGift, mapInviteGuard;
    /**
     * Filled lazily by getKjCallList; addKJCallString and removeKJCallString iterate it directly,
     * so getKjCallList must have been called on this instance first.
     */
    private List<String> kjCallList;
    /**
     * Comma-joined list of rejected tags, built by setRejectVideo and persisted under the
     * id-prefixed RejectVideo key.
     */
    private String mRejectVideo;

    /**
     * Global key, not id-prefixed, so this flag is shared by all accounts on the device.
     */
    private final static String IsFrist = "UserisFirst";
    private boolean isFristOpen;
    /**
     * Never written to storage; it resets to false with each new instance.
     */
    private boolean isPartialBan = false;   //是否单独封聊  true处于封聊中

    private final static String IsFirstReply = "IsFirstReply";
    private boolean isFirstReply;  //是否首次回复

    public boolean isFirstReply() {
        return isFirstReply;
    }

    /**
     * Stored under a global key, so one account's first reply also clears the flag for other
     * accounts on the device.
     */
    public void setFirstReply(boolean firstReply) {
        isFirstReply = firstReply;
        SPUtils.getInstance().put(IsFirstReply, firstReply);
    }

    public void setLiveFirstXJ(boolean liveFirstXJ) {
        isLiveFirstXJ = liveFirstXJ;
        // getId() is read at call time, so the value is stored for whichever user is loaded at
        // that moment.
        SPUtils.getInstance().put(getId() + IsLiveFirstXJ, liveFirstXJ);
    }

    public boolean isFirstLiveXJ() {
        return isLiveFirstXJ;
    }

    public void setIsLiveFirstText(boolean isLiveFirstText) {
        this.isLiveFirstText = isLiveFirstText;
        SPUtils.getInstance().put(getId() + IsLiveFirstText, isLiveFirstText);
    }

    public boolean isFirstLiveText() {
        return isLiveFirstText;
    }

    private final static String BanMsg = "BanMsg";

    private UserManager() {
        // Loads everything from storage in the constructor, so the first get() call does
        // SharedPreferences reads.
        init();
    }

    public void setScriptReport(boolean scriptReport) {
        isScriptReport = scriptReport;
    }

    public boolean isScriptReport() {
        return isScriptReport;
    }

    /**
     * Memory only, and false on every new instance.
     */
    private boolean isScriptReport = false;

    /**
     * Double-checked creation under the class lock, so concurrent first calls construct only one
     * instance.
     */
    public static UserManager get() {
        if (mInstance == null) {
            synchronized (UserManager.class) {
                if (mInstance == null) {
                    mInstance = new UserManager();
                }
            }
        }
        return mInstance;
    }

    private void init() {
        try {
            // mUser must be assigned before any getId() call below, because every account-scoped
            // key is built from its id.
            String user = SPUtils.getInstance().getString(UserKey);
            mUser = GsonUtils.fromJson(user, User.class);
            if (mUser == null) {
                // An empty User stands in when nothing usable is stored, so the id-prefixed reads
                // below still have an object to call getId() on.
                mUser = new User();
            }
            // The first-open, first-reply and live flags default to true when absent, while
            // isNewUser and upDataTip below default to false.
            isFristOpen = SPUtils.getInstance().getBoolean(IsFrist, true);
            isFirstReply = SPUtils.getInstance().getBoolean(IsFirstReply, true);
            isLiveFirstXJ = SPUtils.getInstance().getBoolean(getId() + IsLiveFirstXJ, true);
            isLiveFirstText = SPUtils.getInstance().getBoolean(getId() + IsLiveFirstText, true);
            userWithdrawName = SPUtils.getInstance().getString(getId() + UserWithdrawName);
            userWithdrawIdCard = SPUtils.getInstance().getString(getId() + UserWithdrawIdCard);
            userZFB = SPUtils.getInstance().getString(getId() + UserZFB);
            userZFBPhone = SPUtils.getInstance().getString(getId() + UserZFBPhone);
            userBankCard = SPUtils.getInstance().getString(getId() + UserBankCard);
            mRejectVideo = SPUtils.getInstance().getString(getId() + UserRejectVideo);

            isNewUser = SPUtils.getInstance().getBoolean(getId() + IsNewUser);
            upDataTip = SPUtils.getInstance().getBoolean(getId() + UpDataTip);
            mapInviteGift = new HashMap<>();
            mapInviteGuard = new HashMap<>();
        } catch (Exception e) {
            // Any failure is only printed. Fields not yet reached keep their previous or default
            // values; for example, the invite maps stay null if the failure comes before they are
            // created.
            e.printStackTrace();
        }

    }

    private void onSave() {
        // Serializes the whole User each time, so every persisted setter rewrites all profile
        // fields, not just the one that changed.
        String mUserStr = GsonUtils.toJson(mUser);
        SPUtils.getInstance().put(UserKey, mUserStr);
    }


    public boolean IsupDataTip() {
        return upDataTip;
    }

    public boolean addKJCallString(String callKey) {
        // A duplicate key is rejected with false and nothing is written. A new key goes to index
        // 0, so the list stays newest-first, and the whole list is then stored again as JSON.
        for (String callKey1 : kjCallList) {
            if (callKey1.equals(callKey)) {
                return false;
            }
        }
        kjCallList.add(0, callKey);
        String key = GsonUtils.toJson(kjCallList);
        SPUtils.getInstance().put(getId() + "callKey", key);
        return true;
    }

    public void cleanUser() {
        // Stops call recording, then removes the stored user with a non-blocking write.
        // Per-account keys such as withdrawal details are left in storage.
        CallRecordManager.getInstance().stop();
        SPUtils.getInstance().remove(UserKey, false);
        mUser = null;
        if (this.coinConfig != null) {
            // Lists are cleared in place before the reference is dropped, so any caller still
            // holding the same list sees it emptied.
            this.coinConfig.clear();
            this.coinConfig = null;
        }

        if (this.specialCoinConfig != null) {
            this.specialCoinConfig.clear();
            this.specialCoinConfig = null;
        }
        if (this.redPkgConfig != null) {
            this.redPkgConfig.clear();
            redPkgConfig = null;
        }
        Unicorn.logout();
        // After this, this instance has a null mUser; callers must fetch a new instance through
        // get() rather than keep a reference.
        mInstance = null;
    }

    public int getAudioCardNum() {
        return mUser.getAudioCardNum();
    }

    public boolean getAuditSwitch() {
        return mUser.getAuditSwitch();
    }

    public int getAutoScriptSwitch() {
        return mUser.getAutoScriptSwitch();
    }

    public CustomMessage getBanMsg(String uuid) {
        // Keyed by the given uuid rather than the user id; it returns whatever GsonUtils yields
        // for a missing entry.
        String banMsg = SPUtils.getInstance().getString(uuid + BanMsg);
        CustomMessage customMessage = GsonUtils.fromJson(banMsg, CustomMessage.class);
        return customMessage;
    }

    public String getBirthday() {
        return mUser.getBirthday();
    }

    public CharmBean getCharm() {
        return mUser.getCharmBean();
    }

    public int getChatCardNum() {
        return mUser.getChatCardNum();
    }

    public List<CoinBean> getCoinConfig() {
        return coinConfig;
    }

    public double getContactWaySweetLimit() {
        return mUser.getContactWaySweetLimit();
    }

    public float getCowry() {
        return mUser.getCowry();
    }


    public String getFeeConfig() {
        return mUser.getFeeConfig();
    }


    public int getFeeSwitch() {
        return mUser.getFeeSwitch();
    }

    public List<CoinBean> getFirstPayConfig() {
        // When unset, a new empty list is returned each call, so items added to it are not kept.
        return firstPayConfig != null ? firstPayConfig : new ArrayList<>();
    }

    public List<FirstCoinBean> getFirstPayList() {
        return firstCoinConfig != null ? firstCoinConfig : new ArrayList<>();
    }

    public GiftData getGiftData() {
        return giftData;
    }

    public float getGold() {
        return mUser.getGold();
    }

    public String getIcon() {
        return mUser.getIcon();
    }

    public int getId() {
        return mUser.getId();
    }

    public int getIdentification() {
        return mUser.getIdentification();
    }

    public double getIntimacyLimit() {
        return mUser.getIntimacyLimit();
    }

    public String getInvitationCode() {
        return mUser.getInvitationCode();
    }

    public long getInviteGift(String account) {
        // Accounts with no entry yield 0 rather than null.
        if (mapInviteGift.containsKey(account)) {
            return mapInviteGift.get(account);
        }
        return 0;
    }

    public long getInviteGuard(String account) {
        if (mapInviteGuard.containsKey(account)) {
            return mapInviteGuard.get(account);
        }
        return 0;
    }

    public int getIsAgent() {
        return mUser.getIsAgent();
    }

    public int getIsRealName() {
        return mUser.getIsRealName();
    }

    public int getIsWhiteList() {
        return mUser.getIsWhiteList();
    }

    public List<String> getKjCallList() {
        if (kjCallList == null) {
            // Read once from the id-prefixed "callKey" entry; an empty or missing value starts an
            // empty list, and later calls return the cached list.
            String callKey = SPUtils.getInstance().getString(getId() + "callKey");
            if (StringUtils.isEmpty(callKey)) {
                kjCallList = new ArrayList<>();
            } else {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                kjCallList = GsonUtils.fromJson(callKey, type);
            }

        }
        return kjCallList;
    }

    public List<Gift> getKnapsackGiftData() {
        return knapsackGiftData;
    }

    public String getNickName() {
        return mUser.getNickName();
    }

    public String getPassToken() {
        // Guards the state left after cleanUser, returning an empty token instead of throwing.
        if (this.mUser == null) {
            return "";
        }
        return mUser.getPassToken();
    }

    public String getPhoneNum() {
        return mUser.getPhoneSecret();
    }

    public long getPushIntervalTime() {
        return mUser.getPushIntervalTime();
    }

    public long getRedBagMessIntervalTime() {
        return mUser.getRedBagMessIntervalTime();
    }

    public List<RedPkgConfigBean> getRedPkgConfig() {
        // Unlike getCoinConfig, this creates and keeps an empty list, so it never returns null.
        if (redPkgConfig == null) {
            redPkgConfig = new ArrayList<>();
        }
        return redPkgConfig;
    }

    public int getSex() {
        return mUser.getSex();
    }

    public List<CoinBean> getSpecialCoinConfig() {
        return specialCoinConfig;
    }

    public int getStrinkCardNum() {
        return mUser.getStrinkCardNum();
    }

    public int getTextFee() {
        return mUser.getTextFee();
    }

    public User getUser() {
        return mUser;
    }

    public String getUserBankCard() {
        return userBankCard;
    }

    public String getUserPhone() {
        return userZFBPhone;
    }

    public String getUserSig() {
        return mUser.getUserSig();
    }

    public String getUserWithdrawIdCard() {
        return userWithdrawIdCard;
    }

    public String getUserWithdrawName() {
        return userWithdrawName;
    }

    public String getUserZFB() {
        return userZFB;
    }

    public int getVideoCardNum() {
        return mUser.getVideoCardNum();
    }

    public int getVideoFee() {
        return mUser.getVideoFee();
    }

    public int getVideoSwitch() {
        return mUser.getVideoSwitch();
    }

    public long getVipTime() {
        return mUser.getVipTime();
    }

    public int getVoiceFee() {
        return mUser.getVoiceFee();
    }

    public int getVoiceSwitch() {
        return mUser.getVoiceSwitch();
    }

    public List<String> getVvTag() {
        String vvTag = mUser.getVvTag();
        // The string must contain a comma to yield any tags: "a,b" gives [a, b], while a single
        // "a" gives an empty list.
        if (StringUtils.isEmpty(vvTag) || !vvTag.contains(",")) {
            return new ArrayList<>();
        }
        String[] split = vvTag.split(",");
        return new ArrayList<>(Arrays.asList(split));
    }

    public boolean hasBankAccount() {
        // Only the value 1 counts as having an account.
        return getUser().getHasBankAccount() == 1;
    }

    public boolean hasRejectVideo(String vvTag) {
        // An empty tag counts as rejected.
        if (StringUtils.isEmpty(vvTag)) {
            return true;
        }
        if (StringUtils.isEmpty(mRejectVideo)) {
            return false;
        }
        // Matches by substring on the comma-joined string, not by whole tags; with stored "12,34",
        // the tag "34" returns true.
        if (mRejectVideo.contains(vvTag)) {
            return true;
        }
        return false;
    }

    public boolean hasZFBAccount() {
        return getUser().getHasZFBAccount() == 1;
    }

    public boolean isAllowRedBagRain() {
        return isAllowRedBagRain;
    }

    public boolean isAutoLogin() {
        if (mUser != null) {
            return mUser.isAutoLogin();
        }
        return false;
    }


    public boolean isFrist() {
        return isFristOpen;
    }

    public boolean isNew() {
        return isNewUser;
    }

    public boolean isPartialBan() {
        return isPartialBan;
    }

    public int isPayUser() {
        return mUser.isPayUser();
    }

    public boolean isShowCharm() {
        // Inverted meaning: a stored 0 means the charm is shown; the same holds for location
        // below.
        return mUser.getShowCharm() == 0;
    }

    public boolean isShowLocation() {
        return mUser.getShowLocation() == 0;
    }

    public boolean isTeenModeItem() {
        return mUser.isTeenModeItem();
    }

    public boolean isTeenager() {
        return mUser.isTeenModeUser();
    }

    public boolean isTeenagerBag() {
        return mUser.isTeenModeBag();
    }

    public boolean isVip() {
        // Any nonzero value counts as VIP.
        return mUser.getIsVip() != 0;
    }

    public void putInviteGift(String account, long giftId) {
        // Overwrites any earlier entry for the account; kept in memory only.
        mapInviteGift.put(account, giftId);
    }

    public void putInviteGuard(String account, long time) {
        mapInviteGuard.put(account, time);

    }

    public void removeKJCallString(String callKey) {
        // Removes only the first match. The break stops iteration right after the removal, which
        // would otherwise raise ConcurrentModificationException on the next step. The list is
        // persisted even when nothing matched.
        for (String callKey1 : kjCallList) {
            if (callKey1.equals(callKey)) {
                kjCallList.remove(callKey1);
                break;
            }
        }
        String key = GsonUtils.toJson(kjCallList);
        SPUtils.getInstance().put(getId() + "callKey", key);
    }

    public void setAllowRedBagRain(boolean allowRedBagRain) {
        isAllowRedBagRain = allowRedBagRain;
    }

    public void setAudioCardNum(int audioCardNum) {
        mUser.setAudioCardNum(audioCardNum);
        onSave();
    }

    public void setAutoLogin(boolean autoLogin) {
        mUser.setAutoLogin(autoLogin);
        onSave();
    }

    public void setBanMsg(String uuid, CustomMessage customMessage) {
        // A null message deletes the stored entry instead of writing it.
        if (customMessage == null) {
            SPUtils.getInstance().remove(uuid + BanMsg);
            return;
        }
        String msgJson = GsonUtils.toJson(customMessage);
        SPUtils.getInstance().put(uuid + BanMsg, msgJson);
    }

    public void setBirthday(String birthday) {
        mUser.setBirthday(birthday);
        onSave();
    }

    public void setCharm(CharmBean charmBean) {
        mUser.setCharmBean(charmBean);
        onSave();
    }

    public void setChatCardNum(int chatCardNum) {
        mUser.setChatCardNum(chatCardNum);
        onSave();
    }

    public void setCoinConfig(List<CoinBean> coinConfig) {
        this.coinConfig = coinConfig;
    }

    public void setCowry(float cowry) {
        mUser.setCowry(cowry);
        onSave();
    }

    public void setFeeConfig(String feeConfig) {
        mUser.setFeeConfig(feeConfig);
        onSave();
    }

    public void setFirstPayConfig(List<CoinBean> firstPayConfig) {
        this.firstPayConfig = firstPayConfig;
    }

    public void setFirstPayList(List<FirstCoinBean> firstPayConfig) {
        this.firstCoinConfig = firstPayConfig;
    }

    public void setFrist(boolean frist) {
        isFristOpen = frist;
        // Global key, shared by all accounts on the device.
        SPUtils.getInstance().put(IsFrist, frist);
    }

    public void setGiftData(GiftData giftData) {
        this.giftData = giftData;
    }

    public void setGold(float gold) {
        mUser.setGold(gold);
        onSave();
    }

    public void setIcon(String icon) {
        mUser.setIcon(icon);
        onSave();
    }

    public void setId(int id) {
        mUser.setId(id);
        onSave();
    }

    public void setIdentification(int identification) {
        mUser.setIdentification(identification);
        onSave();
    }

    public void setIntimacyLimit(double intimacyLimit) {
        mUser.setIntimacyLimit(intimacyLimit);
        onSave();
    }

    public void setInvitationCode(String invitationCode) {
        mUser.setInvitationCode(invitationCode);
        onSave();
    }

    public void setIsAgent(int isAgent) {
        mUser.setIsAgent(isAgent);
        onSave();
    }


    public void setIsNew(boolean isNew) {
        isNewUser = isNew;
        // Stored under the current id, so each account keeps its own new-user flag.
        SPUtils.getInstance().put(getId() + IsNewUser, isNew);
    }

    public void setIsRealName(int isRealName) {
        mUser.setIsRealName(isRealName);
        onSave();
    }

    public void setIsWhiteList(int isWhiteList) {
        mUser.setIsWhiteList(isWhiteList);
        onSave();
    }

    public void setKnapsackGiftData(List<Gift> knapsackGiftData) {
        this.knapsackGiftData = knapsackGiftData;
    }

    public void setNickName(String nickName) {
        mUser.setNickName(nickName);
        onSave();
    }

    public void setPartialBan(boolean isPartialBan) {
        // Held in memory only.
        this.isPartialBan = isPartialBan;
    }

    public void setPassToken(String passToken) {
        mUser.setPassToken(passToken);
        onSave();
    }

    public void setPayUser(int payUser) {
        mUser.setPayUser(payUser);
        onSave();
    }

    public void setRedPkgConfig(List<RedPkgConfigBean> redPkgConfig) {
        this.redPkgConfig = redPkgConfig;
    }

    public void setRejectVideo(String vvTag) {

        // Appends without duplicates: starting empty, "a" stores "a", then "b" stores "a,b", and
        // adding "a" again changes nothing because contains finds it.
        if (StringUtils.isEmpty(mRejectVideo)) {
            mRejectVideo = vvTag;
            SPUtils.getInstance().put(getId() + UserRejectVideo, mRejectVideo);
        } else if (!mRejectVideo.contains(vvTag)) {
            mRejectVideo = mRejectVideo + "," + vvTag;
            SPUtils.getInstance().put(getId() + UserRejectVideo, mRejectVideo);
        }
    }

    public void setSex(int sex) {
        mUser.setSex(sex);
        onSave();
    }

    public void setShowCharm(int showCharm) {
        // No onSave here, so this change and the location one below last only until the next
        // persisted setter or a reload from storage.
        mUser.setShowCharm(showCharm);
    }

    public void setShowLocation(int showLocation) {
        mUser.setShowLocation(showLocation);
    }

    public void setSpecialCoinConfig(List<CoinBean> specialCoinConfig) {
        this.specialCoinConfig = specialCoinConfig;
    }

    public void setStrinkCardNum(int strinkCardNum) {
        mUser.setStrinkCardNum(strinkCardNum);
        onSave();
    }

    public void setTeenager(boolean teenager) {
        mUser.setTeenModeUser(teenager);
        onSave();
    }

    public void setTextFee(int textFee) {
        mUser.setTextFee(textFee);
        onSave();
    }

    public void setUser(User user) {
        // When a user with a nonzero id is already loaded, the new user is only saved, and the
        // per-account fields keep the values loaded for the old id.
        if (mUser != null && mUser.getId() != 0) {
            mUser = user;
            onSave();
        } else {
            mUser = user;
            onSave();
            // On first login, init reloads everything for the new id and re-parses mUser from
            // storage, so afterward mUser is a deserialized copy, not the passed object, and the
            // invite maps are recreated empty.
            init();
        }
    }

    public void setUserBankCard(String userBankCard) {
        // Unlike the other withdrawal fields, the bank card is held in memory only and is not
        // written to storage.
        this.userBankCard = userBankCard;
    }

    public void setUserPhone(String userPhone) {
        this.userZFBPhone = userPhone;
        SPUtils.getInstance().put(getId() + UserZFBPhone, userPhone);
    }

    public void setUserSig(String userSig) {
        mUser.setUserSig(userSig);
        onSave();
    }

    public void setUserWithdrawIdCard(String userWithdrawIdCard) {
        this.userWithdrawIdCard = userWithdrawIdCard;
        SPUtils.getInstance().put(getId() + UserWithdrawIdCard, userWithdrawIdCard);
    }

    public void setUserWithdrawName(String userWithdrawName) {
        this.userWithdrawName = userWithdrawName;
        SPUtils.getInstance().put(getId() + UserWithdrawName, userWithdrawName);
    }

    public void setUserZFB(String userZFB) {
        this.userZFB = userZFB;
        SPUtils.getInstance().put(getId() + UserZFB, userZFB);


    }

    public void setVideoCardNum(int videoCardNum) {
        mUser.setVideoCardNum(videoCardNum);
        onSave();
    }

    public void setVideoFee(int videoFee) {
        mUser.setVideoFee(videoFee);
        onSave();
    }

    public void setVideoSwitch(int videoSwitch) {
        mUser.setVideoSwitch(videoSwitch);
        onSave();
    }


    public void setVip(int vip) {
        mUser.setIsVip(vip);
        onSave();
    }

    public void setVipTime(long vipTime) {
        // A time not in the future clears both expiry and VIP flag: passing now minus one
        // millisecond stores vipTime 0 and isVip 0.
        if (vipTime > System.currentTimeMillis()) {
            mUser.setVipTime(vipTime);
        } else {
            mUser.setVipTime(0);
            mUser.setIsVip(0);
        }
        onSave();
    }

    public void setVoiceFee(int voiceFee) {
        mUser.setVoiceFee(voiceFee);
        onSave();
    }

    public void setVoiceSwitch(int voiceSwitch) {
        mUser.setVoiceSwitch(voiceSwitch);
        onSave();
    }

    public void setupDataTip(boolean tip) {
        this.upDataTip = tip;
        // Stored under the current id, so the tip setting is per account.
        SPUtils.getInstance().put(getId() + UpDataTip, tip);
    }
}
