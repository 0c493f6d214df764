/*
 * Pairs a title and a value with an index in public fields that the constructor fills but any code
 * can later change, plus a toString for logging.
 */
package com.velrilix.xunban.bean;

public class PersonalInformationBean {
    public int index;
    public String title;
    public String value;

    public PersonalInformationBean(int index, String title, String value) {
        this.index = index;
        this.title = title;
        this.value = value;
    }

    @Override
    public String toString() {
        return "PersonalInformationBean{" +
                "index=" + index +
                ", title='" + title + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
