/*
 * A key/value string pair that can cross Android Parcel boundaries. writeToParcel writes the key
 * then the value, and readParcel reads them back in that same order, which the CREATOR depends on
 * when it rebuilds a token from a parcel.
 */
package com.zenrivio.csptoken.security;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityToken implements Parcelable {
    /**
     * The Parcelable framework calls this to rebuild tokens and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<SecurityToken> CREATOR = new Parcelable.Creator() {
        public final Object createFromParcel(Parcel parcel) {
            return new SecurityToken(parcel);
        }

        public final Object[] newArray(int size) {
            return new SecurityToken[size];
        }
    };
    public static final String KEY = "key";
    public static final String VALUE = "value";
    private String mKey;
    private String mValue;

    public SecurityToken(String key, String value) {
        this.mKey = key;
        this.mValue = value;
    }

    public SecurityToken(Parcel in) {
        this.readParcel(in);
    }

    /**
     * Returns 0 because the parcel carries only two strings and no special objects.
     */
    public int describeContents() {
        return 0;
    }

    public String getKey() {
        return this.mKey;
    }

    public String getValue() {
        return this.mValue;
    }

    /**
     * Must read in the same order writeToParcel writes, key before value, or the two fields come
     * back swapped.
     */
    public void readParcel(Parcel in) {
        String key = in.readString();
        String value = in.readString();
        this.setKey(key);
        this.setValue(value);
    }

    public void setKey(String key) {
        this.mKey = key;
    }

    public void setValue(String value) {
        this.mValue = value;
    }

    public String toString() {
        return "Token information -- Key = \"" + this.getKey() + "\"" + " " + "-- Value = \"" + this.getValue() + "\"" + " " + "--";
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.getKey());
        out.writeString(this.getValue());
    }
}
