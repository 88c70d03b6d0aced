/*
 * Describes one app entry: a map of names, a package name, a download URL and an icon string. It
 * writes these to a Parcel one field at a time. writeToParcel and CREATOR.createFromParcel must
 * keep the same order (map, package name, download URL, icon), because a Parcel is read back by
 * position, not by key.
 */
package com.ixsarix.appReminder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class ThirdPartyApp implements Parcelable {
	private HashMap<String, String> name;
	private String package_name;
	private String download_url;
	private String file_icon;

	public ThirdPartyApp() {
		super();
		// Gives getAppName a non-null empty map for entries built directly rather than read from a
		// Parcel.
		this.name = new HashMap<String, String>();
	}

	public int describeContents() {
		return 0;
	}

	public HashMap<String, String> getAppName() {
		return name;
	}

	public String getFileIcon() {
		return file_icon;
	}

	public String getPackageName() {
		return package_name;
	}

	public String toString() {
		return "appName:" + name.toString() + " package_name: "
				+ package_name.toString() + " download_url: "
				+ download_url.toString() + " file_icon:" + file_icon;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeMap(name);
		dest.writeString(package_name);
		dest.writeString(download_url);
		dest.writeString(file_icon);
	}

	public static final Parcelable.Creator<ThirdPartyApp> CREATOR = new Parcelable.Creator<ThirdPartyApp>() {

		public ThirdPartyApp createFromParcel(Parcel in) {

			ThirdPartyApp thirdPartyApp = new ThirdPartyApp();
			// Replaces the constructor's empty map with the map read from the Parcel; the given
			// class loader is used to load the map's values.
			thirdPartyApp.name = in.readHashMap(HashMap.class.getClassLoader());
			thirdPartyApp.package_name = in.readString();
			thirdPartyApp.download_url = in.readString();
			// The icon is read last because writeToParcel writes it last; reordering either side
			// shifts every later field.
			thirdPartyApp.file_icon = in.readString();
			return thirdPartyApp;

		}

		public ThirdPartyApp[] newArray(int size) {
			throw new UnsupportedOperationException();
		}
	};
}
