/*
 * Holds one user's profile as a Serializable bean: plain fields with getter and setter pairs, plus
 * two static nested value types, Stamp (held in the stamp field) and Gift (held in the gifts
 * list). Eleven String getters return "" instead of the stored value when StringUtils.isEmpty
 * passes on it. equals and hashCode read every field through its getter, so that substitution also
 * shapes equality and hashing. Both methods cover the same fields in the same order, which keeps
 * equal objects on equal hash codes. toString reads the raw fields and prints fewer of them, and
 * no setter validates or copies what it is given.
 */
package com.velrilix.xunban.bean.mine;

import com.blankj.utilcode.util.StringUtils;
import com.velrilix.xunban.bean.dynamic.DynamicBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户详情实体类
 */

public class UserDetail implements Serializable {

    private int age;
    private String album;
    /**
     * Starts as "", but the setter accepts any value including null. The getter replaces the
     * stored value with "" when the StringUtils.isEmpty check on it passes.
     */
    private String birthday = "";
    /**
     * Compared with Float.compare in equals and hashed through Float.floatToIntBits. Under both,
     * NaN matches NaN and 0.0f differs from -0.0f; pluteValue and distance follow the same rule.
     */
    private float charmValue;
    private String charmpart = "";
    /**
     * Like the other fields that start as "" and have a checked getter, this can still hold
     * whatever setCohabit last stored. Only reads through getCohabit see the substitution, while
     * toString prints the raw field.
     */
    private String cohabit = "";
    private String cook;
    private String drink;
    private String education;
    /**
     * Holds the caller's list by reference. Through List.equals and List.hashCode, each Gift's own
     * equals and hashCode take part in this object's equality and hash, in list order.
     */
    private List<Gift> gifts;
    private String guardHandImg;
    private int guardId;
    private String handImg;
    private String city;
    private int height;
    private String hobby;
    private int identification;
    private String identificationPhoto;
    private String income = "";
    private List<String> lifeRecordPhotos;
    private String monolog = "";
    /**
     * Starts as "", but unlike birthday or income its getter has no isEmpty check. After
     * setNickName(null), getNickName returns null, and equals and hashCode then take their null
     * branches for it.
     */
    private String nickName = "";
    private float pluteValue;
    private String residence = "";
    private String sensibility = "";
    private int sex;
    private String signature;
    private String smoke;
    /**
     * Stays null until setStamp runs. equals treats two null stamps as a match, and hashCode folds
     * a null stamp in as 43.
     */
    private Stamp stamp;
    private String tryst = "";
    private int userId;
    private String vocation = "";
    /**
     * Stored independently of voiceSignUrl; nothing here keeps the length and the URL consistent
     * with each other.
     */
    private int voiceSignLength;
    private String voiceSignUrl;
    private int weight;
    private int praiseCount;
    private float distance;
    private int isRealName;
    private int isFollow;
    private int isLatelyOnline;
    private int isOnline;
    private String enjoy = "";
    private String style = "";
    private String shortVideo;
    private int shortVideoStatus;
    private int contactType;

    private int lifeRecordCount;
    private int videoCard;
    private int versionCode;
    /**
     * The only int field with a non-zero starting value. A fresh instance reports -1 until
     * setPluteGrade runs, so a fresh object and one whose grade was set to 0 are unequal and
     * usually hash differently.
     */
    private int pluteGrade = -1;
    private String pluteTitle;
    private int isVip;
    /**
     * Read and written only through gettRemarkName and settRemarkName, which equals and hashCode
     * call as well.
     */
    private String tRemarkName;

    /**
     * Same reference semantics as gifts. Comparing two UserDetail objects compares these lists
     * element by element with DynamicBean's own equals.
     */
    private List<DynamicBean> dynamicBeanList;


    public String gettRemarkName() {
        return tRemarkName;
    }

    public void settRemarkName(String remarkName) {
        this.tRemarkName = remarkName;
    }

    public int getVideoCard() {
        return videoCard;
    }

    public void setVideoCard(int videoCard) {
        this.videoCard = videoCard;
    }

    /**
     * lifeRecordCount is a separate field; nothing here keeps it in step with the size of
     * lifeRecordPhotos.
     */
    public int getLifeRecordCount() {
        return lifeRecordCount;
    }

    public void setLifeRecordCount(int lifeRecordCount) {
        this.lifeRecordCount = lifeRecordCount;
    }

    public int getAge() {
        return age;
    }

    /**
     * Stores any int, negative or zero included; no range is enforced by this class.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Returns "" instead of the stored value when the StringUtils.isEmpty check on the field passes.
     * Otherwise it returns the field unchanged.
     */
    public String getBirthday() {
        if (StringUtils.isEmpty(birthday)) {
            return "";
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(float charmValue) {
        this.charmValue = charmValue;
    }

    /**
     * Same substitution as getBirthday: "" when the StringUtils.isEmpty check on charmpart passes, the
     * field otherwise.
     */
    public String getCharmpart() {
        if (StringUtils.isEmpty(charmpart)) {
            return "";
        }
        return charmpart;
    }

    public void setCharmpart(String charmpart) {
        this.charmpart = charmpart;
    }

    /**
     * Mirrors the check in getBirthday. Because setCohabit stores its argument unchanged, this
     * getter is the only place where the substitution happens.
     */
    public String getCohabit() {
        if (StringUtils.isEmpty(cohabit)) {
            return "";
        }
        return cohabit;
    }

    public void setCohabit(String cohabit) {
        this.cohabit = cohabit;
    }

    public String getCook() {
        return cook;
    }

    public void setCook(String cook) {
        this.cook = cook;
    }

    public String getDrink() {
        return drink;
    }

    public void setDrink(String drink) {
        this.drink = drink;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    /**
     * Returns the stored list itself. Adding to or removing from it changes this object's equals
     * and hashCode results, and getLifeRecordPhotos and getDynamicBeanList behave the same way.
     */
    public List<Gift> getGifts() {
        return gifts;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list show up in this
     * object, and null is stored as given.
     */
    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
    }

    public String getGuardHandImg() {
        return guardHandImg;
    }

    public void setGuardHandImg(String guardHandImg) {
        this.guardHandImg = guardHandImg;
    }

    public int getGuardId() {
        return guardId;
    }

    public void setGuardId(int guardId) {
        this.guardId = guardId;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public String getIdentificationPhoto() {
        return identificationPhoto;
    }

    public void setIdentificationPhoto(String identificationPhoto) {
        this.identificationPhoto = identificationPhoto;
    }

    /**
     * Same rule as the other checked getters: "" when the StringUtils.isEmpty check on income passes,
     * the stored value otherwise.
     */
    public String getIncome() {
        if (StringUtils.isEmpty(income)) {
            return "";
        }
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public List<String> getLifeRecordPhotos() {
        return lifeRecordPhotos;
    }

    public void setLifeRecordPhotos(List<String> lifeRecordPhotos) {
        this.lifeRecordPhotos = lifeRecordPhotos;
    }

    public String getMonolog() {
        if (StringUtils.isEmpty(monolog)) {
            return "";
        }
        return monolog;
    }

    public void setMonolog(String monolog) {
        this.monolog = monolog;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public float getPluteValue() {
        return pluteValue;
    }

    public void setPluteValue(float pluteValue) {
        this.pluteValue = pluteValue;
    }

    public String getResidence() {
        if (StringUtils.isEmpty(residence)) {
            return "";
        }
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getSensibility() {
        if (StringUtils.isEmpty(sensibility)) {
            return "";
        }
        return sensibility;
    }

    public void setSensibility(String sensibility) {
        this.sensibility = sensibility;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSmoke() {
        return smoke;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    /**
     * Returns null when no stamp was set, so callers reading stamp fields must handle that case
     * themselves.
     */
    public Stamp getStamp() {
        return stamp;
    }

    public void setStamp(Stamp stamp) {
        this.stamp = stamp;
    }

    public String getTryst() {
        if (StringUtils.isEmpty(tryst)) {
            return "";
        }
        return tryst;
    }

    public void setTryst(String tryst) {
        this.tryst = tryst;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVocation() {
        if (StringUtils.isEmpty(vocation)) {
            return "";
        }
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public int getVoiceSignLength() {
        return voiceSignLength;
    }

    public void setVoiceSignLength(int voiceSignLength) {
        this.voiceSignLength = voiceSignLength;
    }

    public String getVoiceSignUrl() {
        return voiceSignUrl;
    }

    public void setVoiceSignUrl(String voiceSignUrl) {
        this.voiceSignUrl = voiceSignUrl;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * isRealName and the other is-prefixed properties are ints, not booleans. equals compares them
     * numerically, so any two different values make the objects unequal.
     */
    public int getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIsLatelyOnline() {
        return isLatelyOnline;
    }

    public void setIsLatelyOnline(int isLatelyOnline) {
        this.isLatelyOnline = isLatelyOnline;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public String getEnjoy() {
        if (StringUtils.isEmpty(enjoy)) {
            return "";
        }
        return enjoy;
    }

    public void setEnjoy(String enjoy) {
        this.enjoy = enjoy;
    }

    /**
     * The last of the eleven getters with the isEmpty substitution. A new getter of this kind
     * changes equals and hashCode too, because both call getters rather than reading fields.
     */
    public String getStyle() {
        if (StringUtils.isEmpty(style)) {
            return "";
        }
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(String shortVideo) {
        this.shortVideo = shortVideo;
    }

    public int getShortVideoStatus() {
        return shortVideoStatus;
    }

    public void setShortVideoStatus(int shortVideoStatus) {
        this.shortVideoStatus = shortVideoStatus;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getPluteGrade() {
        return pluteGrade;
    }

    public void setPluteGrade(int pluteGrade) {
        this.pluteGrade = pluteGrade;
    }

    public String getPluteTitle() {
        return pluteTitle;
    }

    public void setPluteTitle(String pluteTitle) {
        this.pluteTitle = pluteTitle;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public List<DynamicBean> getDynamicBeanList() {
        return dynamicBeanList;
    }

    public void setDynamicBeanList(List<DynamicBean> dynamicBeanList) {
        this.dynamicBeanList = dynamicBeanList;
    }

    /**
     * Lets a subclass refuse equality with a plain UserDetail. equals asks the other object's
     * canEqual, so a subclass that overrides this to require its own type makes a
     * base-versus-subclass comparison return false in both directions, keeping equals symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof UserDetail;
    }

    @Override
    public boolean equals(final Object o) {
        // Identity short-circuit that skips every field comparison when the same instance is
        // passed.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof UserDetail)) return false;
        final UserDetail other = (UserDetail) o;
        // Runs the type test in reverse, on other with this as argument; both this and the
        // instanceof above must pass before fields are compared.
        if (!other.canEqual((Object) this)) return false;
        // Fields are compared in a fixed order, and the first mismatch returns false; int
        // properties use plain !=.
        if (this.getAge() != other.getAge()) return false;
        if (this.getVideoCard() != other.getVideoCard()) return false;
        final Object this$album = this.getAlbum();
        final Object other$album = other.getAlbum();
        // Null-safe pattern reused for each reference-typed property: two nulls match, null
        // against non-null fails, and otherwise the value's own equals decides.
        if (this$album == null ? other$album != null : !this$album.equals(other$album)) return false;
        // Compares getter results, not raw fields. If StringUtils.isEmpty passes on both objects'
        // birthday, both getters return "", so the objects still match here even when the two
        // stored values differ.
        final Object this$birthday = this.getBirthday();
        final Object other$birthday = other.getBirthday();
        if (this$birthday == null ? other$birthday != null : !this$birthday.equals(other$birthday)) return false;
        if (Float.compare(this.getCharmValue(), other.getCharmValue()) != 0) return false;
        final Object this$charmpart = this.getCharmpart();
        final Object other$charmpart = other.getCharmpart();
        if (this$charmpart == null ? other$charmpart != null : !this$charmpart.equals(other$charmpart)) return false;
        final Object this$cohabit = this.getCohabit();
        final Object other$cohabit = other.getCohabit();
        if (this$cohabit == null ? other$cohabit != null : !this$cohabit.equals(other$cohabit)) return false;
        final Object this$cook = this.getCook();
        final Object other$cook = other.getCook();
        if (this$cook == null ? other$cook != null : !this$cook.equals(other$cook)) return false;
        final Object this$drink = this.getDrink();
        final Object other$drink = other.getDrink();
        if (this$drink == null ? other$drink != null : !this$drink.equals(other$drink)) return false;
        final Object this$education = this.getEducation();
        final Object other$education = other.getEducation();
        if (this$education == null ? other$education != null : !this$education.equals(other$education)) return false;
        final Object this$gifts = this.getGifts();
        final Object other$gifts = other.getGifts();
        // List.equals matches element by element in order using Gift.equals, so the same gifts in
        // a different order make the objects unequal.
        if (this$gifts == null ? other$gifts != null : !this$gifts.equals(other$gifts)) return false;
        final Object this$guardHandImg = this.getGuardHandImg();
        final Object other$guardHandImg = other.getGuardHandImg();
        if (this$guardHandImg == null ? other$guardHandImg != null : !this$guardHandImg.equals(other$guardHandImg))
            return false;
        if (this.getGuardId() != other.getGuardId()) return false;
        final Object this$handImg = this.getHandImg();
        final Object other$handImg = other.getHandImg();
        if (this$handImg == null ? other$handImg != null : !this$handImg.equals(other$handImg)) return false;
        final Object this$city = this.getCity();
        final Object other$city = other.getCity();
        if (this$city == null ? other$city != null : !this$city.equals(other$city)) return false;
        if (this.getHeight() != other.getHeight()) return false;
        final Object this$hobby = this.getHobby();
        final Object other$hobby = other.getHobby();
        if (this$hobby == null ? other$hobby != null : !this$hobby.equals(other$hobby)) return false;
        if (this.getIdentification() != other.getIdentification()) return false;
        final Object this$identificationPhoto = this.getIdentificationPhoto();
        final Object other$identificationPhoto = other.getIdentificationPhoto();
        if (this$identificationPhoto == null ? other$identificationPhoto != null : !this$identificationPhoto.equals(other$identificationPhoto))
            return false;
        final Object this$income = this.getIncome();
        final Object other$income = other.getIncome();
        if (this$income == null ? other$income != null : !this$income.equals(other$income)) return false;
        final Object this$lifeRecordPhotos = this.getLifeRecordPhotos();
        final Object other$lifeRecordPhotos = other.getLifeRecordPhotos();
        if (this$lifeRecordPhotos == null ? other$lifeRecordPhotos != null : !this$lifeRecordPhotos.equals(other$lifeRecordPhotos))
            return false;
        final Object this$monolog = this.getMonolog();
        final Object other$monolog = other.getMonolog();
        if (this$monolog == null ? other$monolog != null : !this$monolog.equals(other$monolog)) return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if (this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        if (Float.compare(this.getPluteValue(), other.getPluteValue()) != 0) return false;
        final Object this$residence = this.getResidence();
        final Object other$residence = other.getResidence();
        if (this$residence == null ? other$residence != null : !this$residence.equals(other$residence)) return false;
        final Object this$sensibility = this.getSensibility();
        final Object other$sensibility = other.getSensibility();
        if (this$sensibility == null ? other$sensibility != null : !this$sensibility.equals(other$sensibility))
            return false;
        if (this.getSex() != other.getSex()) return false;
        final Object this$signature = this.getSignature();
        final Object other$signature = other.getSignature();
        if (this$signature == null ? other$signature != null : !this$signature.equals(other$signature)) return false;
        final Object this$smoke = this.getSmoke();
        final Object other$smoke = other.getSmoke();
        if (this$smoke == null ? other$smoke != null : !this$smoke.equals(other$smoke)) return false;
        final Object this$stamp = this.getStamp();
        final Object other$stamp = other.getStamp();
        // Delegates to Stamp.equals, which compares stampId, stampNickName and stampUserId.
        if (this$stamp == null ? other$stamp != null : !this$stamp.equals(other$stamp)) return false;
        final Object this$tryst = this.getTryst();
        final Object other$tryst = other.getTryst();
        if (this$tryst == null ? other$tryst != null : !this$tryst.equals(other$tryst)) return false;
        if (this.getUserId() != other.getUserId()) return false;
        final Object this$vocation = this.getVocation();
        final Object other$vocation = other.getVocation();
        if (this$vocation == null ? other$vocation != null : !this$vocation.equals(other$vocation)) return false;
        if (this.getVoiceSignLength() != other.getVoiceSignLength()) return false;
        final Object this$voiceSignUrl = this.getVoiceSignUrl();
        final Object other$voiceSignUrl = other.getVoiceSignUrl();
        if (this$voiceSignUrl == null ? other$voiceSignUrl != null : !this$voiceSignUrl.equals(other$voiceSignUrl))
            return false;
        if (this.getWeight() != other.getWeight()) return false;
        if (this.getPraiseCount() != other.getPraiseCount()) return false;
        if (Float.compare(this.getDistance(), other.getDistance()) != 0) return false;
        if (this.getIsRealName() != other.getIsRealName()) return false;
        if (this.getIsFollow() != other.getIsFollow()) return false;
        if (this.getIsLatelyOnline() != other.getIsLatelyOnline()) return false;
        if (this.getIsOnline() != other.getIsOnline()) return false;
        final Object this$enjoy = this.getEnjoy();
        final Object other$enjoy = other.getEnjoy();
        if (this$enjoy == null ? other$enjoy != null : !this$enjoy.equals(other$enjoy)) return false;
        final Object this$style = this.getStyle();
        final Object other$style = other.getStyle();
        if (this$style == null ? other$style != null : !this$style.equals(other$style)) return false;
        final Object this$shortVideo = this.getShortVideo();
        final Object other$shortVideo = other.getShortVideo();
        if (this$shortVideo == null ? other$shortVideo != null : !this$shortVideo.equals(other$shortVideo))
            return false;
        if (this.getShortVideoStatus() != other.getShortVideoStatus()) return false;
        if (this.getContactType() != other.getContactType()) return false;
        if (this.getLifeRecordCount() != other.getLifeRecordCount()) return false;
        if (this.getVersionCode() != other.getVersionCode()) return false;
        // Both sides may still hold the starting -1, which matches like any other equal int.
        if (this.getPluteGrade() != other.getPluteGrade()) return false;
        final Object this$pluteTitle = this.getPluteTitle();
        final Object other$pluteTitle = other.getPluteTitle();
        if (this$pluteTitle == null ? other$pluteTitle != null : !this$pluteTitle.equals(other$pluteTitle))
            return false;
        if (this.getIsVip() != other.getIsVip()) return false;
        final Object this$tRemarkName = this.gettRemarkName();
        final Object other$tRemarkName = other.gettRemarkName();
        if (this$tRemarkName == null ? other$tRemarkName != null : !this$tRemarkName.equals(other$tRemarkName))
            return false;
        final Object this$dynamicBeanList = this.getDynamicBeanList();
        final Object other$dynamicBeanList = other.getDynamicBeanList();
        // DynamicBean's equals decides the element comparison; a null list matches only another
        // null list.
        if (this$dynamicBeanList == null ? other$dynamicBeanList != null : !this$dynamicBeanList.equals(other$dynamicBeanList))
            return false;
        // Reached only when every property listed above has matched.
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and multiplies by 59 before adding each property, and a null reference
        // contributes 43. The multiplication makes order matter, so this sequence must stay
        // parallel to equals for equal objects to hash alike.
        final int PRIME = 59;
        int result = 1;
        // For a fresh instance, age 0 gives 1*59+0 = 59, and then videoCard 0 gives 59*59+0 =
        // 3481. int overflow wraps silently as later terms are folded in, which only changes the
        // hash value.
        result = result * PRIME + this.getAge();
        result = result * PRIME + this.getVideoCard();
        final Object $album = this.getAlbum();
        result = result * PRIME + ($album == null ? 43 : $album.hashCode());
        // Uses the getter, as equals does, so two objects made equal by the "" substitution also
        // produce the same hash.
        final Object $birthday = this.getBirthday();
        result = result * PRIME + ($birthday == null ? 43 : $birthday.hashCode());
        // Pairs with Float.compare in equals: floatToIntBits collapses every NaN to one pattern
        // and keeps 0.0f and -0.0f apart, matching how equals treats those values.
        result = result * PRIME + Float.floatToIntBits(this.getCharmValue());
        final Object $charmpart = this.getCharmpart();
        result = result * PRIME + ($charmpart == null ? 43 : $charmpart.hashCode());
        final Object $cohabit = this.getCohabit();
        result = result * PRIME + ($cohabit == null ? 43 : $cohabit.hashCode());
        final Object $cook = this.getCook();
        result = result * PRIME + ($cook == null ? 43 : $cook.hashCode());
        final Object $drink = this.getDrink();
        result = result * PRIME + ($drink == null ? 43 : $drink.hashCode());
        final Object $education = this.getEducation();
        result = result * PRIME + ($education == null ? 43 : $education.hashCode());
        final Object $gifts = this.getGifts();
        // List.hashCode folds element hashes in order. Changing the list after this object has
        // been used as a hash key therefore changes the key's hash.
        result = result * PRIME + ($gifts == null ? 43 : $gifts.hashCode());
        final Object $guardHandImg = this.getGuardHandImg();
        result = result * PRIME + ($guardHandImg == null ? 43 : $guardHandImg.hashCode());
        result = result * PRIME + this.getGuardId();
        final Object $handImg = this.getHandImg();
        result = result * PRIME + ($handImg == null ? 43 : $handImg.hashCode());
        final Object $city = this.getCity();
        result = result * PRIME + ($city == null ? 43 : $city.hashCode());
        result = result * PRIME + this.getHeight();
        final Object $hobby = this.getHobby();
        result = result * PRIME + ($hobby == null ? 43 : $hobby.hashCode());
        result = result * PRIME + this.getIdentification();
        final Object $identificationPhoto = this.getIdentificationPhoto();
        result = result * PRIME + ($identificationPhoto == null ? 43 : $identificationPhoto.hashCode());
        final Object $income = this.getIncome();
        result = result * PRIME + ($income == null ? 43 : $income.hashCode());
        final Object $lifeRecordPhotos = this.getLifeRecordPhotos();
        result = result * PRIME + ($lifeRecordPhotos == null ? 43 : $lifeRecordPhotos.hashCode());
        final Object $monolog = this.getMonolog();
        result = result * PRIME + ($monolog == null ? 43 : $monolog.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        result = result * PRIME + Float.floatToIntBits(this.getPluteValue());
        final Object $residence = this.getResidence();
        result = result * PRIME + ($residence == null ? 43 : $residence.hashCode());
        final Object $sensibility = this.getSensibility();
        result = result * PRIME + ($sensibility == null ? 43 : $sensibility.hashCode());
        result = result * PRIME + this.getSex();
        final Object $signature = this.getSignature();
        result = result * PRIME + ($signature == null ? 43 : $signature.hashCode());
        final Object $smoke = this.getSmoke();
        result = result * PRIME + ($smoke == null ? 43 : $smoke.hashCode());
        final Object $stamp = this.getStamp();
        // Delegates to Stamp.hashCode, which uses the same 59 and 43 scheme over its three fields.
        result = result * PRIME + ($stamp == null ? 43 : $stamp.hashCode());
        final Object $tryst = this.getTryst();
        result = result * PRIME + ($tryst == null ? 43 : $tryst.hashCode());
        result = result * PRIME + this.getUserId();
        final Object $vocation = this.getVocation();
        result = result * PRIME + ($vocation == null ? 43 : $vocation.hashCode());
        result = result * PRIME + this.getVoiceSignLength();
        final Object $voiceSignUrl = this.getVoiceSignUrl();
        result = result * PRIME + ($voiceSignUrl == null ? 43 : $voiceSignUrl.hashCode());
        result = result * PRIME + this.getWeight();
        result = result * PRIME + this.getPraiseCount();
        result = result * PRIME + Float.floatToIntBits(this.getDistance());
        result = result * PRIME + this.getIsRealName();
        result = result * PRIME + this.getIsFollow();
        result = result * PRIME + this.getIsLatelyOnline();
        result = result * PRIME + this.getIsOnline();
        final Object $enjoy = this.getEnjoy();
        result = result * PRIME + ($enjoy == null ? 43 : $enjoy.hashCode());
        final Object $style = this.getStyle();
        result = result * PRIME + ($style == null ? 43 : $style.hashCode());
        final Object $shortVideo = this.getShortVideo();
        result = result * PRIME + ($shortVideo == null ? 43 : $shortVideo.hashCode());
        result = result * PRIME + this.getShortVideoStatus();
        result = result * PRIME + this.getContactType();
        result = result * PRIME + this.getLifeRecordCount();
        result = result * PRIME + this.getVersionCode();
        // A pluteGrade of -1 is added as a negative term, which is valid int arithmetic.
        result = result * PRIME + this.getPluteGrade();
        final Object $pluteTitle = this.getPluteTitle();
        result = result * PRIME + ($pluteTitle == null ? 43 : $pluteTitle.hashCode());
        result = result * PRIME + this.getIsVip();
        final Object $tRemarkName = this.gettRemarkName();
        result = result * PRIME + ($tRemarkName == null ? 43 : $tRemarkName.hashCode());
        final Object $dynamicBeanList = this.getDynamicBeanList();
        result = result * PRIME + ($dynamicBeanList == null ? 43 : $dynamicBeanList.hashCode());
        // The final value depends on every property in declaration order within equals' sequence,
        // and any wrap-around during folding is kept as is.
        return result;
    }

    @Override
    public String toString() {
        // Reads raw fields rather than getters, so the checked fields print as stored, without the
        // "" substitution. It covers age through contactType except shortVideoStatus, while
        // lifeRecordCount, videoCard, versionCode, pluteGrade, pluteTitle, isVip, tRemarkName and
        // dynamicBeanList appear only in equals and hashCode. Nested gifts and stamp print through
        // their own toString.
        return "UserDetail{" +
                "age=" + age +
                ", album='" + album + '\'' +
                ", birthday='" + birthday + '\'' +
                ", charmValue=" + charmValue +
                ", charmpart='" + charmpart + '\'' +
                ", cohabit='" + cohabit + '\'' +
                ", cook='" + cook + '\'' +
                ", drink='" + drink + '\'' +
                ", education='" + education + '\'' +
                ", gifts=" + gifts +
                ", guardHandImg='" + guardHandImg + '\'' +
                ", guardId=" + guardId +
                ", handImg='" + handImg + '\'' +
                ", city='" + city + '\'' +
                ", height=" + height +
                ", hobby='" + hobby + '\'' +
                ", identification=" + identification +
                ", identificationPhoto='" + identificationPhoto + '\'' +
                ", income='" + income + '\'' +
                ", lifeRecordPhotos=" + lifeRecordPhotos +
                ", monolog='" + monolog + '\'' +
                ", nickName='" + nickName + '\'' +
                ", pluteValue=" + pluteValue +
                ", residence='" + residence + '\'' +
                ", sensibility='" + sensibility + '\'' +
                ", sex=" + sex +
                ", signature='" + signature + '\'' +
                ", smoke='" + smoke + '\'' +
                ", stamp=" + stamp +
                ", tryst='" + tryst + '\'' +
                ", userId=" + userId +
                ", vocation='" + vocation + '\'' +
                ", voiceSignLength=" + voiceSignLength +
                ", voiceSignUrl='" + voiceSignUrl + '\'' +
                ", weight=" + weight +
                ", praiseCount=" + praiseCount +
                ", distance=" + distance +
                ", isRealName=" + isRealName +
                ", isFollow=" + isFollow +
                ", isLatelyOnline=" + isLatelyOnline +
                ", isOnline=" + isOnline +
                ", enjoy='" + enjoy + '\'' +
                ", style='" + style + '\'' +
                ", shortVideo='" + shortVideo + '\'' +
                ", contactType=" + contactType +
                '}';
    }

    /**
     * 盖章
     */
    public static class Stamp implements Serializable {

        /**
         * 盖章id
         */
        private int stampId;
        /**
         * 盖章昵称
         */
        private String stampNickName;
        /**
         * 盖章用户id
         */
        private int stampUserId;

        /**
         * As a static nested class, Stamp keeps no reference to an enclosing UserDetail, so it can
         * be created, compared and serialized on its own; its accessors are plain field reads and
         * writes.
         */
        public int getStampId() {
            return stampId;
        }

        public void setStampId(int stampId) {
            this.stampId = stampId;
        }

        public String getStampNickName() {
            return stampNickName;
        }

        public void setStampNickName(String stampNickName) {
            this.stampNickName = stampNickName;
        }

        public int getStampUserId() {
            return stampUserId;
        }

        public void setStampUserId(int stampUserId) {
            this.stampUserId = stampUserId;
        }

        /**
         * Same role as UserDetail.canEqual: a subclass of Stamp can override it to keep equality
         * symmetric with base instances.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof Stamp;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Stamp)) return false;
            final Stamp other = (Stamp) o;
            // The reverse type check must pass as well before any field is compared.
            if (!other.canEqual((Object) this)) return false;
            // stampId and stampUserId compare as ints, and stampNickName uses the null-safe
            // pattern.
            if (this.getStampId() != other.getStampId()) return false;
            final Object this$stampNickName = this.getStampNickName();
            final Object other$stampNickName = other.getStampNickName();
            if (this$stampNickName == null ? other$stampNickName != null : !this$stampNickName.equals(other$stampNickName))
                return false;
            if (this.getStampUserId() != other.getStampUserId()) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: stampId 1, stampNickName null, stampUserId 2 give 1*59+1 = 60, then
            // 60*59+43 = 3583, then 3583*59+2 = 211399.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getStampId();
            final Object $stampNickName = this.getStampNickName();
            result = result * PRIME + ($stampNickName == null ? 43 : $stampNickName.hashCode());
            result = result * PRIME + this.getStampUserId();
            return result;
        }

        @Override
        public String toString() {
            // Uses getters and a parenthesised format prefixed with the outer class name, unlike
            // the brace style of UserDetail.toString and Gift.toString.
            return "UserDetail.Stamp(stampId=" + this.getStampId() + ", stampNickName=" + this.getStampNickName() + ", stampUserId=" + this.getStampUserId() + ")";
        }
    }

    /**
     * 礼物
     */
    public static class Gift implements Serializable {

        /**
         * Along with giftNum and giftName, this takes part in equality, so two entries for the
         * same gift with different counts are unequal.
         */
        private int giftId;
        private int giftNum;
        private String giftName;

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getGiftNum() {
            return giftNum;
        }

        public void setGiftNum(int giftNum) {
            this.giftNum = giftNum;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        /**
         * Lets a Gift subclass opt out of equality with plain Gift instances, the same way as the
         * other canEqual methods.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof Gift;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof Gift)) return false;
            final Gift other = (Gift) o;
            // Reverse type check, so that both objects agree before giftId, giftNum and giftName
            // are compared in that order.
            if (!other.canEqual((Object) this)) return false;
            if (this.getGiftId() != other.getGiftId()) return false;
            if (this.getGiftNum() != other.getGiftNum()) return false;
            final Object this$giftName = this.getGiftName();
            final Object other$giftName = other.getGiftName();
            if (this$giftName == null ? other$giftName != null : !this$giftName.equals(other$giftName)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Example: giftId 3, giftNum 2, giftName null give 1*59+3 = 62, then 62*59+2 = 3660,
            // then 3660*59+43 = 215983.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getGiftId();
            result = result * PRIME + this.getGiftNum();
            final Object $giftName = this.getGiftName();
            result = result * PRIME + ($giftName == null ? 43 : $giftName.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Reads the fields directly; a null giftName prints as null inside the quotes.
            return "Gift{" +
                    "giftId=" + giftId +
                    ", giftNum=" + giftNum +
                    ", giftName='" + giftName + '\'' +
                    '}';
        }
    }

}
