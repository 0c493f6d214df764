/*
 * Carries a charm grade and a plute grade, plus three boxed ints, across Android Parcel
 * boundaries. The outer bean writes its three Integers with writeValue and then its two nested
 * grade beans with writeParcelable, and each nested bean writes its own five fields. The Parcel
 * constructors and readFromParcel must read fields in exactly the order writeToParcel writes them,
 * since a Parcel holds no field names.
 */
package com.velrilix.xunban.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CharmBean implements Parcelable {

    public Integer userId;
    /**
     * A boxed Integer written through writeValue, so null survives the round trip instead of
     * collapsing to 0.
     */
    public Integer tIsShowCharmPlute;
    public Integer tIsShowLocation;
    public CharmGradeBean charmGrade;
    public PluteGradeBean pluteGrade;

    public CharmBean() {
    }

    /**
     * Reads the same five values in the same order as the Parcel constructor, but fills an
     * existing instance; changing one without the other misaligns reads.
     */
    public void readFromParcel(Parcel source) {
        this.userId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.tIsShowCharmPlute = (Integer) source.readValue(Integer.class.getClassLoader());
        this.tIsShowLocation = (Integer) source.readValue(Integer.class.getClassLoader());
        // readParcelable finds the nested CREATOR through the given class loader, and a null
        // written by writeParcelable comes back as null.
        this.charmGrade = source.readParcelable(CharmGradeBean.class.getClassLoader());
        this.pluteGrade = source.readParcelable(PluteGradeBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: userId, tIsShowCharmPlute, tIsShowLocation, charmGrade,
        // pluteGrade.
        dest.writeValue(this.userId);
        dest.writeValue(this.tIsShowCharmPlute);
        dest.writeValue(this.tIsShowLocation);
        dest.writeParcelable(this.charmGrade, flags);
        dest.writeParcelable(this.pluteGrade, flags);
    }

    /**
     * Used by CREATOR; it mirrors writeToParcel field for field.
     */
    protected CharmBean(Parcel in) {
        this.userId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tIsShowCharmPlute = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tIsShowLocation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.charmGrade = in.readParcelable(CharmGradeBean.class.getClassLoader());
        this.pluteGrade = in.readParcelable(PluteGradeBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild the object from a Parcel.
     */
    public static final Creator<CharmBean> CREATOR = new Creator<CharmBean>() {
        @Override
        public CharmBean createFromParcel(Parcel source) {
            return new CharmBean(source);
        }

        @Override
        public CharmBean[] newArray(int size) {
            return new CharmBean[size];
        }
    };

    /**
     * Keeps its values as strings with only the grade as a boxed Integer, and parcels them in a
     * fixed order like the outer bean.
     */
    public static class CharmGradeBean implements Parcelable {

        public String charmValue;
        public Integer charmGrade;
        public String charmTitle;
        public String minCharmValue;
        public String maxCharmValue;

        public CharmGradeBean() {
        }

        public void readFromParcel(Parcel source) {
            this.charmValue = source.readString();
            // Read with readValue because it was written with writeValue; reading it with
            // readString would shift every later field.
            this.charmGrade = (Integer) source.readValue(Integer.class.getClassLoader());
            this.charmTitle = source.readString();
            this.minCharmValue = source.readString();
            this.maxCharmValue = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.charmValue);
            dest.writeValue(this.charmGrade);
            dest.writeString(this.charmTitle);
            dest.writeString(this.minCharmValue);
            dest.writeString(this.maxCharmValue);
        }

        protected CharmGradeBean(Parcel in) {
            this.charmValue = in.readString();
            this.charmGrade = (Integer) in.readValue(Integer.class.getClassLoader());
            this.charmTitle = in.readString();
            this.minCharmValue = in.readString();
            this.maxCharmValue = in.readString();
        }

        public static final Creator<CharmGradeBean> CREATOR = new Creator<CharmGradeBean>() {
            @Override
            public CharmGradeBean createFromParcel(Parcel source) {
                return new CharmGradeBean(source);
            }

            @Override
            public CharmGradeBean[] newArray(int size) {
                return new CharmGradeBean[size];
            }
        };
    }

    /**
     * Same five-field shape and parcel order as CharmGradeBean, with plute fields.
     */
    public static class PluteGradeBean implements Parcelable {

        public String pluteValue;
        public Integer pluteGrade;
        public String pluteTitle;
        public String minPluteValue;
        public String maxPluteValue;

        public PluteGradeBean() {
        }

        public void readFromParcel(Parcel source) {
            this.pluteValue = source.readString();
            this.pluteGrade = (Integer) source.readValue(Integer.class.getClassLoader());
            this.pluteTitle = source.readString();
            this.minPluteValue = source.readString();
            this.maxPluteValue = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here is pluteValue, pluteGrade, pluteTitle, minPluteValue, maxPluteValue; the
            // constructor and readFromParcel read them back in this order.
            dest.writeString(this.pluteValue);
            dest.writeValue(this.pluteGrade);
            dest.writeString(this.pluteTitle);
            dest.writeString(this.minPluteValue);
            dest.writeString(this.maxPluteValue);
        }

        protected PluteGradeBean(Parcel in) {
            this.pluteValue = in.readString();
            this.pluteGrade = (Integer) in.readValue(Integer.class.getClassLoader());
            this.pluteTitle = in.readString();
            this.minPluteValue = in.readString();
            this.maxPluteValue = in.readString();
        }

        /**
         * The outer bean's readParcelable uses this creator to rebuild the nested object.
         */
        public static final Creator<PluteGradeBean> CREATOR = new Creator<PluteGradeBean>() {
            @Override
            public PluteGradeBean createFromParcel(Parcel source) {
                return new PluteGradeBean(source);
            }

            @Override
            public PluteGradeBean[] newArray(int size) {
                return new PluteGradeBean[size];
            }
        };
    }
}
