/*
 * Parcelable record of a Wi-Fi network: its SSID, a trusted flag, an optional alternate name and a
 * display name built from both. It moves between components as a Parcel and is stored as JSON
 * holding only the SSID and the alternate name. fromJson always rebuilds it as trusted and fills
 * in the display name.
 */
package com.zenrivio.verizon.vpn.storageManager.helper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.zenrivio.android.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannedWiFi implements Parcelable {

	private String ssid;
	private boolean trusted;
	private String displayName;
	private String dummyName;
	private static final String logTag = ScannedWiFi.class.getSimpleName();

	public ScannedWiFi(String ssid, boolean trusted) {
		this.ssid = ssid;
		this.dummyName = "";
		this.trusted = trusted;
	}
	public ScannedWiFi(String ssid, String dummyName, boolean trusted) {
		this.ssid = ssid;
		this.dummyName = dummyName;
		this.trusted = trusted;
	}

	/**
	 * Reads the fields in the same order writeToParcel writes them (ssid, dummyName, trusted byte,
	 * displayName), so the two must change together.
	 */
	protected ScannedWiFi(Parcel in) {
		ssid = in.readString();
		dummyName = in.readString();
		trusted = in.readByte() != 0;
		displayName = in.readString();
	}

	public static final Creator<ScannedWiFi> CREATOR = new Creator<ScannedWiFi>() {
		@Override
		public ScannedWiFi createFromParcel(Parcel in) {
			return new ScannedWiFi(in);
		}

		@Override
		public ScannedWiFi[] newArray(int size) {
			return new ScannedWiFi[size];
		}
	};

	public String getSsid() {
		return ssid;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Leaves displayName untouched when dummyName is null or empty; for example, dummyName "Home"
	 * with ssid "net1" gives "Home (net1)". Only fromJson calls this, so objects made by the
	 * constructors keep a null display name.
	 */
	private void buildDisplayName() {
		if (TextUtils.isEmpty(dummyName)) {
			return;
		}

		displayName = dummyName + " (" + ssid + ")";
	}

	public boolean isTrusted() {
		return trusted;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public String toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("ssid", ssid);
			json.put("dummyName", dummyName);
		} catch (JSONException e) {
			if (Logger.isLoggable(logTag, Log.ERROR)) {
				Logger.e(logTag, e.getLocalizedMessage());
			}
		}
		return json.toString();
	}

	/**
	 * Returns null when the text is not valid JSON or lacks either key, because getString throws
	 * and the exception is only logged.
	 */
	public static ScannedWiFi fromJson(String jsonString) {
		ScannedWiFi ssidObj = null;
		try {
			JSONObject json = new JSONObject(jsonString);
			String ssid = json.getString("ssid");
			String dummyName = json.getString("dummyName");
			ssidObj = new ScannedWiFi(ssid, dummyName, true);
			ssidObj.buildDisplayName();
		} catch (JSONException e) {
			if (Logger.isLoggable(logTag, Log.ERROR)) {
				Logger.e(logTag, e.getLocalizedMessage());
			}
		}
		return ssidObj;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ssid);
		dest.writeString(dummyName);
		dest.writeByte((byte) (trusted ? 1 : 0));
		dest.writeString(displayName);
	}
}
