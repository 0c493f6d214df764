/*
 * Keeps one process-wide set of device and app profile strings in static fields: static setters
 * write them and matching static getters read them back, with no instance state. Because the class
 * is abstract and has only static members, callers use it through the class name. Setters store
 * the argument as given, so a later call replaces an earlier one and null is kept. Two setters
 * store nothing and have no getter.
 */
package com.webank.simple.wbanalytics;

/**
 * Static holder for device and app profile values.
 * Only the carrier and the IMEI have default values.
 */
abstract class DeviceProfile {

    private static String carrier = "";
    private static String imei = "000000000000000";
    /**
     * Unlike carrier and imei, this field and every field below it start as null, so their getters
     * return null until the matching setter has run.
     */
    private static String deviceName;
    private static String serialNumber;
    private static String macAddress;
    private static String model;
    private static String osVersion;
    private static String screenSize;
    private static String sdkName;
    private static String appVersion;

    private static String userId;
    private static String region;
    private static String language;
    private static String brand;
    private static String channelId;
    private static String packageName;
    private static String timezone;
    private static String token;


    public static String getOsVersion() {
        return osVersion;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getCarrier() {
        return carrier;
    }

    public static String getImei() {
        return imei;
    }

    public static String getScreenSize() {
        return screenSize;
    }

    public static String getSdkName() {
        return sdkName;
    }

    public static String getRegion() {
        return region;
    }

    public static String getLanguage() {
        return language;
    }

    public static String getBrand() {
        return brand;
    }

    public static String getDeviceName() {
        return deviceName;
    }

    public static String getSerialNumber() {
        return serialNumber;
    }

    public static String getMacAddress() {
        return macAddress;
    }

    public static String getModel() {
        return model;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getTimezone() {
        return timezone;
    }

    /**
     * Returns the value from the most recent setToken call, or null if setToken has never run; all
     * callers read the same static field.
     */
    static public String getToken() {
        return token;
    }

    /**
     * Like the other storing setters, this does no validation or trimming: null and empty strings
     * are stored unchanged, and the next call overwrites the value.
     */
    public static void setUserId(String userId) {
        DeviceProfile.userId = userId;

    }

    public static void setScreenSize(String screenSize) {
        DeviceProfile.screenSize = screenSize;

    }

    // Ignores its argument; no value is stored.
    public static void setReservedA(String reservedA) {
    }

    public static void setAppVersion(String appVersion) {
        DeviceProfile.appVersion = appVersion;
    }

    public static void setPackageName(String packageName) {
        DeviceProfile.packageName = packageName;
    }

    /**
     * Replaces the empty-string default; passing null makes getCarrier return null from then on
     * instead of an empty string.
     */
    public static void setCarrier(String carrier) {
        DeviceProfile.carrier = carrier;
    }

    public static void setSdkName(String sdkName) {
        DeviceProfile.sdkName = sdkName;
    }

    /**
     * Replaces the fifteen-character default; passing null makes getImei return null afterwards,
     * so the default cannot be restored through this class.
     */
    public static void setImei(String imei) {
        DeviceProfile.imei = imei;
    }

    public static void setRegion(String region) {
        DeviceProfile.region = region;
    }

    public static void setLanguage(String language) {
        DeviceProfile.language = language;
    }

    public static void setOsVersion(String osVersion) {
        DeviceProfile.osVersion = osVersion;
    }

    // Ignores its argument; no value is stored.
    public static void setReservedB(String reservedB) {
    }

    public static void setBrand(String brand) {
        DeviceProfile.brand = brand;
    }

    public static void setSerialNumber(String serialNumber) {
        DeviceProfile.serialNumber = serialNumber;
    }

    public static void setDeviceName(String deviceName) {
        DeviceProfile.deviceName = deviceName;
    }

    public static void setMacAddress(String macAddress) {
        DeviceProfile.macAddress = macAddress;
    }

    public static void setChannelId(String channelId) {
        DeviceProfile.channelId = channelId;
    }

    public static void setModel(String model) {
        DeviceProfile.model = model;
    }

    public static void setToken(String token) {
        DeviceProfile.token = token;
    }

    /**
     * Stores the timezone as an opaque string; nothing here parses it or checks its format.
     */
    public static void setTimezone(String timezone) {
        DeviceProfile.timezone = timezone;
    }
}
