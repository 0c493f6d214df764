/*
 * Keeps one process-wide set of face beauty settings and a filter choice in static fields, and
 * persists them through PrefsStore. Callers read and change single values by string key with
 * getParam and setParam, and set the filter with setFilter or setFilterLevel; these touch memory
 * only. saveParams writes every value to preferences and loadParams reads them back with defaults,
 * and both then refresh the two maps from the fields. PrefsStore.init must run before either,
 * because both go through its static preferences and editor.
 */
package com.faceunity;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so every caller shares the same values; until loadParams or a setter
 * runs, each float is 0f and the filter name is null.
 */
public final class BeautyParams {

    /**
     * 道具滤镜的名字和浓度
     */
    private static String filterName;
    /**
     * Set only by setFilter and setFilterLevel, and not reachable through setParam or getParam;
     * saved as filter_level.
     */
    private static float filterLevel;
    /**
     * 皮肤精细磨皮
     */
    private static float blurLevel;
    /**
     * 美白
     */
    private static float colorLevel;
    /**
     * 红润
     */
    private static float redLevel;
    /**
     * 锐化
     */
    private static float sharpen;

    /**
     * These three belong with the base settings copied into baseParams, and their preference keys
     * match their setParam keys.
     */
    private static float eyeBright;
    private static float removePouchStrength;
    private static float removeNasolabialFoldsStrength;

    /**
     * 嘴巴笑容
     */
    private static float intensitySmile;
    /**
     * 眼睛内眦
     */
    private static float intensityCanthus;
    private static float intensityLongNose;
    /**
     * 眼睛眼睛间距-内眦间距
     */
    private static float intensityEyeSpace;
    /**
     * 眼睛旋转
     */
    private static float intensityEyeRotate;
    /**
     * Shape fields like this one go into intensityParams; several are stored under a preference
     * key that differs from their setParam key, for example cheekNarrow is set as cheek_narrow_v2
     * but stored as cheek_narrow.
     */
    private static float cheekThinning;
    private static float intensityPhiltrum;
    private static float lowerJaw;
    private static float intensityMouth;
    /**
     * 牙齿美白
     */
    private static float toothWhiten;

    private static float cheekShort;

    /**
     * Set as intensity_cheekbones but stored under cheekbonesBox, so saveParams and loadParams
     * must be changed together.
     */
    private static float cheekbones;

    /**
     * Set as eye_enlarging_v2, stored as eye_enlarging, and loads as 0.4f when nothing is stored.
     */
    private static float eyeEnlarging;
    private static float cheekV;
    private static float cheekNarrow;
    private static float cheekSmall;
    private static float intensityChin;
    private static float intensityForehead;
    private static float intensityNose;

    /**
     * Set as intensity_eye_circle, stored as eye_circle.
     */
    private static float eyeCircle;

    /**
     * Snapshot of the base settings keyed by their setParam names, eight entries once filled;
     * setParam does not touch it, so it lags behind the fields until the next saveParams or
     * loadParams.
     */
    private static final Map<String, Float> baseParams = new HashMap<>();
    /**
     * Same snapshot rule for the nineteen shape settings; the initial capacity of 20 is a sizing
     * hint, not a limit.
     */
    private static final Map<String, Float> intensityParams = new HashMap<>(20);


    /**
     * Assigns value to the field whose setParam key equals key; an unknown or null key falls
     * through every branch and changes nothing. No range is checked, so any float, NaN included,
     * is kept as given. The filter cannot be set here.
     */
    public static void setParam(String key, float value) {
        if ("blur_level".equals(key)) {
            blurLevel = value;
        } else if ("color_level".equals(key)) {
            colorLevel = value;
        } else if ("red_level".equals(key)) {
            redLevel = value;
        } else if ("remove_pouch_strength".equals(key)) {
            removePouchStrength = value;
        } else if ("remove_nasolabial_folds_strength".equals(key)) {
            removeNasolabialFoldsStrength = value;
        } else if ("eye_bright".equals(key)) {
            eyeBright = value;
        } else if ("tooth_whiten".equals(key)) {
            toothWhiten = value;
        } else if ("eye_enlarging_v2".equals(key)) {
            eyeEnlarging = value;
        } else if ("cheek_thinning".equals(key)) {
            cheekThinning = value;
        } else if ("cheek_narrow_v2".equals(key)) {
            cheekNarrow = value;
        } else if ("cheek_v".equals(key)) {
            cheekV = value;
        } else if ("cheek_small_v2".equals(key)) {
            cheekSmall = value;
        } else if ("intensity_chin".equals(key)) {
            intensityChin = value;
        } else if ("intensity_forehead_v2".equals(key)) {
            intensityForehead = value;
        } else if ("intensity_nose_v2".equals(key)) {
            intensityNose = value;
        } else if ("intensity_mouth_v2".equals(key)) {
            intensityMouth = value;
        } else if ("intensity_smile".equals(key)) {
            intensitySmile = value;
        } else if ("intensity_canthus".equals(key)) {
            intensityCanthus = value;
        } else if ("intensity_philtrum".equals(key)) {
            intensityPhiltrum = value;
        } else if ("intensity_long_nose".equals(key)) {
            intensityLongNose = value;
        } else if ("intensity_eye_space".equals(key)) {
            intensityEyeSpace = value;
        } else if ("intensity_eye_rotate".equals(key)) {
            intensityEyeRotate = value;
        } else if ("cheek_short".equals(key)) {
            cheekShort = value;
        } else if ("sharpen".equals(key)) {
            sharpen = value;
        } else if ("intensity_cheekbones".equals(key)) {
            cheekbones = value;
        } else if ("intensity_lower_jaw".equals(key)) {
            lowerJaw = value;
        } else if ("intensity_eye_circle".equals(key)) {
            eyeCircle = value;
        }
    }

    /**
     * Copies the current field values into the two maps with put, so a key already present is
     * overwritten rather than duplicated and each map keeps one entry per key.
     */
    private static void populateMaps() {
        intensityParams.put("cheek_thinning", cheekThinning);
        intensityParams.put("cheek_narrow_v2", cheekNarrow);
        intensityParams.put("cheek_small_v2", cheekSmall);
        intensityParams.put("cheek_v", cheekV);
        intensityParams.put("eye_enlarging_v2", eyeEnlarging);
        intensityParams.put("intensity_chin", intensityChin);
        intensityParams.put("intensity_forehead_v2", intensityForehead);
        intensityParams.put("intensity_nose_v2", intensityNose);
        intensityParams.put("intensity_mouth_v2", intensityMouth);
        intensityParams.put("intensity_canthus", intensityCanthus);
        intensityParams.put("intensity_eye_space", intensityEyeSpace);
        intensityParams.put("intensity_eye_rotate", intensityEyeRotate);
        intensityParams.put("intensity_long_nose", intensityLongNose);
        intensityParams.put("intensity_philtrum", intensityPhiltrum);
        intensityParams.put("intensity_smile", intensitySmile);
        intensityParams.put("cheek_short", cheekShort);
        intensityParams.put("intensity_cheekbones", cheekbones);
        intensityParams.put("intensity_lower_jaw", lowerJaw);
        intensityParams.put("intensity_eye_circle", eyeCircle);

        baseParams.put("blur_level", blurLevel);
        baseParams.put("color_level", colorLevel);
        baseParams.put("red_level", redLevel);
        baseParams.put("remove_pouch_strength", removePouchStrength);
        baseParams.put("remove_nasolabial_folds_strength", removeNasolabialFoldsStrength);
        baseParams.put("eye_bright", eyeBright);
        baseParams.put("tooth_whiten", toothWhiten);
        baseParams.put("sharpen", sharpen);

    }

    /**
     * Whatever setFilter, setFilterLevel or loadParams last stored; 0f before any of them.
     */
    public static float getFilterLevel() {
        return filterLevel;
    }

    /**
     * Returns null until loadParams or setFilter supplies a name.
     */
    public static String getFilterName() {
        return filterName;
    }

    /**
     * Mirrors setParam key by key. Any other key, null included, yields 0f, which cannot be told
     * apart from a setting that really is 0, such as cheek_thinning after a load from empty
     * preferences.
     */
    public static float getParam(String key) {
        if ("blur_level".equals(key)) {
            return blurLevel;
        } else if ("color_level".equals(key)) {
            return colorLevel;
        } else if ("red_level".equals(key)) {
            return redLevel;
        } else if ("remove_pouch_strength".equals(key)) {
            return removePouchStrength;
        } else if ("remove_nasolabial_folds_strength".equals(key)) {
            return removeNasolabialFoldsStrength;
        } else if ("eye_bright".equals(key)) {
            return eyeBright;
        } else if ("tooth_whiten".equals(key)) {
            return toothWhiten;
        } else if ("eye_enlarging_v2".equals(key)) {
            return eyeEnlarging;
        } else if ("cheek_thinning".equals(key)) {
            return cheekThinning;
        } else if ("cheek_narrow_v2".equals(key)) {
            return cheekNarrow;
        } else if ("cheek_v".equals(key)) {
            return cheekV;
        } else if ("cheek_small_v2".equals(key)) {
            return cheekSmall;
        } else if ("intensity_chin".equals(key)) {
            return intensityChin;
        } else if ("intensity_forehead_v2".equals(key)) {
            return intensityForehead;
        } else if ("intensity_nose_v2".equals(key)) {
            return intensityNose;
        } else if ("intensity_mouth_v2".equals(key)) {
            return intensityMouth;
        } else if ("intensity_smile".equals(key)) {
            return intensitySmile;
        } else if ("intensity_canthus".equals(key)) {
            return intensityCanthus;
        } else if ("intensity_philtrum".equals(key)) {
            return intensityPhiltrum;
        } else if ("intensity_long_nose".equals(key)) {
            return intensityLongNose;
        } else if ("intensity_eye_space".equals(key)) {
            return intensityEyeSpace;
        } else if ("intensity_eye_rotate".equals(key)) {
            return intensityEyeRotate;
        } else if ("cheek_short".equals(key)) {
            return cheekShort;
        } else if ("sharpen".equals(key)) {
            return sharpen;
        } else if ("intensity_cheekbones".equals(key)) {
            return cheekbones;
        } else if ("intensity_lower_jaw".equals(key)) {
            return lowerJaw;
        } else if ("intensity_eye_circle".equals(key)) {
            return eyeCircle;
        } else {
            return 0f;
        }
    }

    /**
     * Writes every field, filter included, through PrefsStore, each put applied on its own. The
     * preference keys are not always the setParam keys: sharpen goes to boxsharpen,
     * intensity_lower_jaw to boxlowerjaw, cheek_narrow_v2 to cheek_narrow, and so on; loadParams
     * must read the same names or saved values fall back to defaults.
     */
    public static void saveParams() {

        PrefsStore.putFloat("boxsharpen", sharpen);
        PrefsStore.putFloat("cheek_short", cheekShort);
        PrefsStore.putFloat("cheekbonesBox", cheekbones);
        PrefsStore.putFloat("boxlowerjaw", lowerJaw);
        PrefsStore.putFloat("eye_circle", eyeCircle);


        PrefsStore.putFloat("color_level", colorLevel);
        PrefsStore.putFloat("blur_level", blurLevel);
        PrefsStore.putFloat("red_level", redLevel);
        PrefsStore.putFloat("eye_bright", eyeBright);
        PrefsStore.putFloat("tooth_whiten", toothWhiten);
        PrefsStore.putFloat("remove_pouch_strength", removePouchStrength);
        PrefsStore.putFloat("remove_nasolabial_folds_strength", removeNasolabialFoldsStrength);

        PrefsStore.putFloat("intensity_smile", intensitySmile);
        PrefsStore.putFloat("intensity_canthus", intensityCanthus);
        PrefsStore.putFloat("intensity_philtrum", intensityPhiltrum);
        PrefsStore.putFloat("intensity_long_nose", intensityLongNose);
        PrefsStore.putFloat("intensity_eye_space", intensityEyeSpace);
        PrefsStore.putFloat("intensity_eye_rotate", intensityEyeRotate);

        PrefsStore.putFloat("cheek_thinning", cheekThinning);
        PrefsStore.putFloat("cheek_v", cheekV);
        PrefsStore.putFloat("cheek_narrow", cheekNarrow);
        PrefsStore.putFloat("cheek_small", cheekSmall);
        PrefsStore.putFloat("eye_enlarging", eyeEnlarging);
        PrefsStore.putFloat("intensity_chin", intensityChin);
        PrefsStore.putFloat("intensity_forehead", intensityForehead);
        PrefsStore.putFloat("intensity_nose", intensityNose);
        PrefsStore.putFloat("intensity_mouth", intensityMouth);
        PrefsStore.putFloat("filter_level", filterLevel);

        PrefsStore.putString("filter_name", filterName);
        // Refreshes the maps from the fields just written, so they match what was saved.
        populateMaps();
    }

    /**
     * Reads each field from its preference key, taking the given default when the key is absent,
     * then refreshes the maps. With empty preferences, for example, blurLevel becomes 4.2f,
     * colorLevel and redLevel 0.3f, cheekV 0.5f and filterName ziran1, while most others become 0.
     */
    public static void loadParams() {

        blurLevel = PrefsStore.getFloat("blur_level", 4.2f);
        colorLevel = PrefsStore.getFloat("color_level", 0.3f);
        redLevel = PrefsStore.getFloat("red_level", 0.3f);
        // Read from boxsharpen, the name saveParams writes, not from the sharpen key used by
        // setParam.
        sharpen = PrefsStore.getFloat("boxsharpen", 0.2f);
        eyeBright = PrefsStore.getFloat("eye_bright", 0);
        toothWhiten = PrefsStore.getFloat("tooth_whiten", 0);
        removePouchStrength = PrefsStore.getFloat("remove_pouch_strength", 0);
        removeNasolabialFoldsStrength = PrefsStore.getFloat("remove_nasolabial_folds_strength", 0);

        intensitySmile = PrefsStore.getFloat("intensity_smile", 0);
        intensityCanthus = PrefsStore.getFloat("intensity_canthus", 0);
        intensityPhiltrum = PrefsStore.getFloat("intensity_philtrum", 0.5f);
        intensityLongNose = PrefsStore.getFloat("intensity_long_nose", 0.5f);
        intensityEyeSpace = PrefsStore.getFloat("intensity_eye_space", 0.5f);
        intensityEyeRotate = PrefsStore.getFloat("intensity_eye_rotate", 0.5f);

        cheekThinning = PrefsStore.getFloat("cheek_thinning", 0);
        cheekV = PrefsStore.getFloat("cheek_v", 0.5f);
        // cheek_narrow and cheek_small here, not the _v2 names setParam takes; the same holds for
        // eye_enlarging, intensity_forehead, intensity_nose and intensity_mouth below.
        cheekNarrow = PrefsStore.getFloat("cheek_narrow", 0);
        cheekSmall = PrefsStore.getFloat("cheek_small", 0);
        eyeEnlarging = PrefsStore.getFloat("eye_enlarging", 0.4f);
        intensityChin = PrefsStore.getFloat("intensity_chin", 0.3f);
        intensityForehead = PrefsStore.getFloat("intensity_forehead", 0.3f);
        intensityNose = PrefsStore.getFloat("intensity_nose", 0.5f);
        intensityMouth = PrefsStore.getFloat("intensity_mouth", 0.4f);

        cheekShort = PrefsStore.getFloat("cheek_short", 0);
        // This key and the next match saveParams exactly; renaming one side alone would lose the
        // stored value on the next load.
        cheekbones = PrefsStore.getFloat("cheekbonesBox", 0);
        lowerJaw = PrefsStore.getFloat("boxlowerjaw", 0);
        eyeCircle = PrefsStore.getFloat("eye_circle", 0);


        // Restored on every load, so a load replaces any filter set earlier with setFilter but not
        // yet saved.
        filterName = PrefsStore.getString("filter_name", "ziran1");
        filterLevel = PrefsStore.getFloat("filter_level", 0.4f);
        populateMaps();
    }

    /**
     * Changes name and level in memory only; they persist when saveParams next runs. Neither
     * argument is checked.
     */
    public static void setFilter(String filter_name, float filter_level) {
        filterName = filter_name;
        filterLevel = filter_level;
    }

    /**
     * Keeps the current filter name and replaces only its level, again without writing to
     * preferences.
     */
    public static void setFilterLevel(float filter_level) {
        filterLevel = filter_level;
    }
}
