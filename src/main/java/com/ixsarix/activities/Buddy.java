/*
 * Carries two strings between components as a Parcelable. writeToParcel writes firstValue then
 * secondValue, and the Parcel constructor reads them back in that same order, so the two methods
 * must stay in step.
 */
package com.ixsarix.activities;

import android.os.Parcel;
import android.os.Parcelable;

public class Buddy implements Parcelable {
	
	private String firstValue;
	private String secondValue;

	public Buddy()
	{
		
	}
	/**
	 * CREATOR uses this constructor to rebuild an instance from a parcel.
	 */
	public Buddy(Parcel in) {
		readFromParcel(in); 
	}

	private void readFromParcel(Parcel in) {
		firstValue = in.readString();
		secondValue=in.readString();
	}

	String getFirstValue() {
		return firstValue;
	}

	void setFirstValue(String firstValue) {
		this.firstValue = firstValue;
	}

	String getSecondValue() {
		return secondValue;
	}

	void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(firstValue);
		dest.writeString(secondValue);
	}

	/**
	 * Android looks up this CREATOR field when unparcelling; its two helper methods are reached
	 * only through createFromParcel and newArray.
	 */
	public static final Parcelable.Creator<Buddy> CREATOR = new Parcelable.Creator() {
		public Buddy newBuddy(Parcel in) {
			return new Buddy(in);
		}

		public Buddy[] newBuddyArray(int size) {
			return new Buddy[size];
		}

		@Override
		public Object createFromParcel(Parcel source) {
			return newBuddy(source);
		}

		@Override
		public Object[] newArray(int size) {
			return newBuddyArray(size);
		}
	};

}
