package com.telteno.ucf.interfaces.browser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One protection setting of the protected browser (its key and whether it is on), passed to the browser
 * through IBrowserSettings and IBrowserSettingsCallback (and, as a safe-search setting, BrowserSettingsContract
 * and BrowserSettingsCallback) across processes.
 */
public final class BrowserSetting implements Parcelable {
    public static final Parcelable.Creator<BrowserSetting> CREATOR = new Parcelable.Creator<BrowserSetting>() {
        @Override
        public BrowserSetting createFromParcel(Parcel source) {
            return new BrowserSetting(source);
        }

        @Override
        public BrowserSetting[] newArray(int size) {
            return new BrowserSetting[size];
        }
    };

    private final String key;
    private final boolean enabled;

    public BrowserSetting(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    private BrowserSetting(Parcel in) {
        key = in.readString();
        enabled = in.readInt() != 0;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(enabled ? 1 : 0);
    }
}
