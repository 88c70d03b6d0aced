/*
 * Holds a list of ThirdPartyApp entries and carries it across a Parcel. writeToParcel writes the
 * whole list with writeTypedList. CREATOR rebuilds it through the Parcel constructor, which reads
 * into the same list with readTypedList and ThirdPartyApp.CREATOR. As a result, each element goes
 * through ThirdPartyApp's own parcel code in both directions.
 */
package com.ixsarix.appReminder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InstallReminderAppList implements Parcelable {
	/**
	 * The Parcel constructor reads into this list, so the list must already exist before
	 * readFromParcel runs.
	 */
	List<ThirdPartyApp> app_reminder = new ArrayList<ThirdPartyApp>();

	public InstallReminderAppList() {
		super();
	}

	public InstallReminderAppList(Parcel in) {
		// Running this() first means the list is in place before readFromParcel fills it.
		this();
		readFromParcel(in);
	}

	private void readFromParcel(Parcel in) {
		in.readTypedList(this.app_reminder, ThirdPartyApp.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns 0 only when the list has been set to null; an empty list also gives 0, through
	 * size().
	 */
	public int getCount() {
		int count = 0;
		if (app_reminder != null) {
			return app_reminder.size();
		}
		return count;
	}

	public List<ThirdPartyApp> getThirdPartyAppList() {
		return app_reminder;
	}

	@Override
	public String toString() {
		String temp = "";
		for (ThirdPartyApp thirdPartyApp : app_reminder) {
			temp += thirdPartyApp.toString();
			temp += "\n";
		}
		return temp;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(app_reminder);
	}

	public static final Parcelable.Creator<InstallReminderAppList> CREATOR = new Parcelable.Creator<InstallReminderAppList>() {
		public InstallReminderAppList createFromParcel(Parcel in) {
			return new InstallReminderAppList(in);
		}

		public InstallReminderAppList[] newArray(int size) {
			throw new UnsupportedOperationException();
		}
	};
}
