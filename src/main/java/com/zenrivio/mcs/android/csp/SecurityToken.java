package com.zenrivio.mcs.android.csp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SecurityToken represents a Key/Value pair
 */
public class SecurityToken implements Parcelable {

    /**
     * Key of the security token.
     */
    public final static String KEY = "key";

    /**
     * Value of the security token.
     */
    public final static String VALUE = "value";

    /**
     * Extracts the key from this token.
     *
     * @return The Key.
     */
    public String getKey() {
        return mKey;
    }

    /**
     * Extracts the value from this token.
     *
     * @return The Value.
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Assigns a key to this token.
     */
    public void setKey(final String pKey) {
        this.mKey = pKey;
    }

    /**
     * Assigns a value to this token.
     */
    public void setValue(final String pValue) {
        this.mValue = pValue;
    }

    private String mKey = "";
    private String mValue = "";

    /**
     * The parcel creator.
     */
    public static final Parcelable.Creator<SecurityToken> CREATOR = new Parcelable.Creator<SecurityToken>() {
        public SecurityToken createFromParcel(Parcel pParcel) {
            return new SecurityToken(pParcel);
        }

        public SecurityToken[] newArray(int pSize) {
            return new SecurityToken[pSize];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Basic constructor.
     */
    public SecurityToken() {
    }

    /**
     * Creates a simple token with a key and value.
     */
    public SecurityToken(final String pKey, final String pValue) {
        this.setKey(pKey);
        this.setValue(pValue);
    }

    /**
     * Create a token from a parcelled object
     * @param pParcel the parcelled object.
     */
    public SecurityToken(final Parcel pParcel) {
        this.readParcel(pParcel);
    }

    /**
     * The readParcel method.
     * @param pParcel the parcelled object.
     */
    public void readParcel(final Parcel pParcel) {
        final String key = pParcel.readString();
        final String value = pParcel.readString();
        this.setKey(key);
        this.setValue(value);
    }

    @Override
    public void writeToParcel(final Parcel pParcel, final int pArg1) {
        pParcel.writeString(this.getKey());
        pParcel.writeString(this.getValue());
    }

    @Override
    public String toString() {
        final String returnValue = "Token information -- Key = \""
                + this.getKey() + "\" -- Value = \"" + this.getValue() + "\" --";

        return returnValue;
    }

}
