/*
 * Identifies a Wi-Fi access point by SSID and BSSID and packs both into one ID string. getID
 * Base64-encodes each UTF-8 value and joins them with a colon, and the string constructor reverses
 * this, so a stored ID can be rebuilt into an equal object. Equality and hashing use both values.
 */
package com.zenrivio.sdk.wifi.content;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Used to find wifi access point risk scan.
 */
public class AccessPoint implements ScanObject {

    private static final String SEPARATOR = ":";
    private String mSSID = "";
    private String mBSSID = "";

    public AccessPoint(String key) {
        if (!TextUtils.isEmpty(key)) {
            // A limit of -1 keeps trailing empty fields, so a key ending in a colon still splits
            // into two parts; parts past the second are ignored.
            String[] splitKey = key.split(SEPARATOR, -1);
            if (splitKey.length >= 2) {
                if (!TextUtils.isEmpty(splitKey[0])) {
                    try {
                        // A decoding failure is swallowed and the field stays empty, so a bad key
                        // yields an access point whose getID is empty.
                        mSSID = new String(Base64.decode(splitKey[0].getBytes(), Base64.NO_WRAP), Charset.forName("UTF-8"));
                    } catch (Exception e) {
                    }
                }
                if (!TextUtils.isEmpty(splitKey[1])) {
                    try {
                        mBSSID = new String(Base64.decode(splitKey[1].getBytes(), Base64.NO_WRAP), Charset.forName("UTF-8"));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public AccessPoint(String ssid, String bssid) {
        if (ssid != null) {
            this.mSSID = ssid;
        }
        if (bssid != null) {
            this.mBSSID = bssid;
        }
    }

    public String getBSSID() {
        return mBSSID;
    }

    @Override
    public String getID() {
        // Both values are needed to build an ID; with either one empty the ID is empty, so all
        // such access points share the same ID.
        if (TextUtils.isEmpty(mBSSID) || TextUtils.isEmpty(mSSID)) {
            return "";
        }

        return Base64.encodeToString(mSSID.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP)
                + SEPARATOR + Base64.encodeToString(mBSSID.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    public String getSSID() {
        return mSSID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        AccessPoint that = (AccessPoint) obj;

        return this.mSSID.equals(that.mSSID)
                && this.mBSSID.equals(that.mBSSID);

    }

    @Override
    public int hashCode() {
        int result = mSSID.hashCode();
        result = 31 * result + mBSSID.hashCode();
        return result;
    }
}
