/*
 * Holds five values (an icon string, an int id, a page type, a residence time and a resources URL)
 * in private fields. Each field is read and written only through a matching getter and setter,
 * which do no checks or conversions.
 */
package com.velrilix.xunban.bean;

public class ActityBean {
    private String icon;
    private int id;
    private int pageType;
    /**
     * Kept as a plain int with no unit set here, and it stays 0 until setResidenceTime is called.
     */
    private int residenceTime;
    private String resourcesUrl;

    public String getIcon(){
        return this.icon;
    }

    public int getId(){
        return this.id;
    }

    public int getPageType(){
        return this.pageType;
    }

    public int getResidenceTime() {
        return this.residenceTime;
    }

    public String getResourcesUrl(){
        return this.resourcesUrl;
    }

    public void setIcon(String icon){
        this.icon=icon;
    }

    public void setId(int id){
        this.id=id;
    }

    public void setPageType(int pageType) {
        this.pageType=pageType;
    }

    public void setResidenceTime(int residenceTime) {
        this.residenceTime=residenceTime;
    }

    public void setResourcesUrl(String resourcesUrl){
        this.resourcesUrl=resourcesUrl;
    }
}
