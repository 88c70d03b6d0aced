package com.solnovik.plugincsp.token.security;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Class SecurityToken.
 */
public class SecurityToken implements Parcelable {

    /** The Constant KEY. */
    public static final String KEY = "key";

    /** The Constant VALUE. */
    public static final String VALUE = "value";

    /** The Constant CREATOR. */
    public static final Parcelable.Creator<SecurityToken> CREATOR = new Parcelable.Creator<SecurityToken>() {

        public SecurityToken createFromParcel(Parcel p) {
            return new SecurityToken(p);
        }

        public SecurityToken[] newArray(int size) {
            return new SecurityToken[size];
        }
    };

    /**
     * Gets the key.
     *
     * @return the key
     */
    public String getKey() {
        return this.mKey;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        return this.mValue;
    }

    /** The m key. */
    private String mKey;

    /** The m value. */
    private String mValue;

    /**
     * Instantiates a new security token.
     *
     * @param key
     *            the key
     * @param value
     *            the value
     */
    public SecurityToken(String key, String value) {
        this.mKey = key;
        this.mValue = value;
    }

    /**
     * Instantiates a new security token.
     *
     * @param p
     *            the p
     */
    // -- Support methods for parcel-ability
    public SecurityToken(Parcel p) {
        readParcel(p);
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#describeContents()
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Read parcel.
     *
     * @param p
     *            the p
     */
    public void readParcel(Parcel p) {
        String key = p.readString();
        String value = p.readString();

        setKey(key);
        setValue(value);
    }

    /**
     * Sets the key.
     *
     * @param key
     *            the new key
     */
    public void setKey(String key) {
        this.mKey = key;
    }

    /**
     * Sets the value.
     *
     * @param value
     *            the new value
     */
    public void setValue(String value) {
        this.mValue = value;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("Token information -- ");
        buffer.append("Key").append(" = ").append("\"").append(this.getKey()).append("\"").append(" -- ");
        buffer.append("Value").append(" = ").append("\"").append(this.getValue()).append("\"").append(" --");

        return buffer.toString();
    }

    /*
     * (non-Javadoc)
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getKey());
        dest.writeString(this.getValue());
    }
}
