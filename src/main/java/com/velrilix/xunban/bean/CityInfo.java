/*
 * Holds an IP address with its place, network and time-zone details. These are sixteen strings, an
 * int ok and a string list loc, each in a private field with a plain getter and setter. No field
 * is derived from another, so setting latitude or longitude does not update loc, nor the reverse.
 * All values, coordinates included, stay as text, and any parsing is left to callers.
 */
package com.velrilix.xunban.bean;

import java.util.List;

public class CityInfo {

    /**
     * Kept as text with no format check on set, so any string is accepted.
     */
    private String ip;
    private String continentCode;
    private String countryCode;
    private String country;
    private String province;
    private String city;
    private String cityCode;
    private String timeZone;
    /**
     * Coordinates are strings, so callers must parse them before doing any math, and a malformed
     * value only fails at that point.
     */
    private String latitude;
    private String longitude;
    private String isp;
    private String organization;
    private String type;
    private String idc;
    /**
     * The only int field; it is 0 until setOk is called.
     */
    private int ok;
    /**
     * Stored apart from timeZone, and the two are returned independently with no check that they
     * agree.
     */
    private String timeZone2;
    private String phonePrefix;
    /**
     * Null until setLoc is called; getLoc returns the stored reference, so edits made to it change
     * this object's list too.
     */
    private List<String> loc;

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getContinentCode() {
        return continentCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getIdc() {
        return idc;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public String getLatitude() {
        return latitude;
    }

    public List<String> getLoc() {
        return loc;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getOk() {
        return ok;
    }

    public String getOrganization() {
        return organization;
    }

    public String getPhonePrefix() {
        return phonePrefix;
    }

    public String getProvince() {
        return province;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeZone2() {
        return timeZone2;
    }

    public String getType() {
        return type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setContinentCode(String continentCode) {
        this.continentCode = continentCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setIdc(String idc) {
        this.idc = idc;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoc(List<String> loc) {
        this.loc = loc;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setPhonePrefix(String phonePrefix) {
        this.phonePrefix = phonePrefix;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTimeZone2(String timeZone2) {
        this.timeZone2 = timeZone2;
    }

    public void setType(String type) {
        this.type = type;
    }
}
