package com.zenrivio.oobe.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a background registration request made over {@link OobeAidl}: a
 * BackgroundRegistrationError.ResultCode's code and description.
 */
public class RegResult implements Parcelable {

	private int resultCode;
	private String description;

	public RegResult() {
	}

	private RegResult(Parcel in) {
		resultCode = in.readInt();
		description = in.readString();
	}

	public static final Creator<RegResult> CREATOR = new Creator<RegResult>() {
		@Override
		public RegResult createFromParcel(Parcel in) {
			return new RegResult(in);
		}

		@Override
		public RegResult[] newArray(int size) {
			return new RegResult[size];
		}
	};

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getCode() {
		return resultCode;
	}

	public void setCode(int code) {
		this.resultCode = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(resultCode);
		dest.writeString(description);
	}
}
