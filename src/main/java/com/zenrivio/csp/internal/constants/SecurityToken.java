package com.zenrivio.csp.internal.constants;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CSP user has to pass security/session token as key/value that can be used for internal server calls.
 *
 */
public class SecurityToken implements Parcelable {

	/**
	 * An explicit constant to identify the token key that passed via CSP API calls
	 */
	public static final String KEY = "key";

	/**
	 * An explicit constant to identify the token value that passed via CSP API calls
	 */
	public static final String VALUE = "value";

	private String mKey = "";
	private String mValue = "";

	/**
	 * Default constructor that can be used for parcelable objects
	 *
	 */
	public SecurityToken() {
		super();
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in
	 *            the incoming parcel
	 */
	public SecurityToken(Parcel in) {
		this();
		readParcel(in);
	}

	/**
	 * Creates security token object
	 *
	 * @param key
	 *            The key that refers the security token
	 * @param value
	 *            The value that refers the security token
	 */
	public SecurityToken(String key, String value) {
		this();
		this.mKey = key;
		this.mValue = value;

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Gets the key that represents the security token
	 *
	 * @return key
	 */
	public String getKey() {
		return mKey;
	}

	/**
	 * Gets the security token value that represents the token information
	 *
	 * @return value
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * This method will read the parcel data and filled it into the local object member variables.
	 *
	 * @param in
	 *            the incoming Parcel
	 */
	public void readParcel(Parcel in) {
		String key = in.readString();
		String value = in.readString();
		setKey(key);
		setValue(value);
	}

	public void setKey(String key) {
		this.mKey = key;
	}

	/**
	 * Sets the security token value with the appropriate key referenced
	 *
	 * @param value
	 *            the value of security token
	 */
	public void setValue(String value) {
		this.mValue = value;
	}

	/**
	 * Returns a string representation of SecurityToken
	 */
	@Override
	public String toString() {
		return "Token information -- Key = \"" + getKey() + "\" -- Value = \"" + getValue() + "\" --";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getKey());
		dest.writeString(getValue());
	}

	/**
	 * The creator for creating the object from parcel.
	 */
	public static final Parcelable.Creator<SecurityToken> CREATOR = new Parcelable.Creator<SecurityToken>() {
		public SecurityToken createFromParcel(Parcel in) {
			return new SecurityToken(in);
		}

		public SecurityToken[] newArray(int size) {
			return new SecurityToken[size];
		}
	};
}
