/*
 * A pair of strings, key and value, that can be passed between Android components as a Parcelable.
 * Both strings are written and read back in the same order.
 */
package com.zenrivio.csp.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SecurityToken implements Parcelable {
    /**
     * The Parcelable contract needs this public static CREATOR; it rebuilds each token through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<SecurityToken> CREATOR = new Parcelable.Creator<SecurityToken>() {
        public SecurityToken createFromParcel(Parcel in) {
            return new SecurityToken(in);
        }

        public SecurityToken[] newArray(int size) {
            return new SecurityToken[size];
        }
    };
    private String key;
    private String value;

    /**
     * The default token holds empty strings, not nulls, so toString and writeToParcel deal with
     * empty values.
     */
    public SecurityToken(){
        key = "";
        value = "";
    }

    public SecurityToken(Parcel in) {
        readFromParcel(in);
    }

    public SecurityToken(String key, String value) {
        super();
        this.key = key;
        this.value = value;

    }

    public String getKey() {
        return key;
    }

    /**
     * Reads key, then value, the order in which writeToParcel writes them; swapping the order on
     * either side would exchange the two fields.
     */
    public void readFromParcel(Parcel in) {
        String k = in.readString();
        String v = in.readString();
        this.setKey(k);
        this.setValue(v);

    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    /**
     * The text includes the value itself; a token with key a and value b prints Token information
     * -- Key = "a" -- Value = "b" --.
     */
    public String toString() {
        return "Token information -- " + "Key = \"" + this.getKey() + "\"" + " -- Value = \"" + this.getValue()
                + "\" --";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getKey());
        dest.writeString(getValue());
    }

}
