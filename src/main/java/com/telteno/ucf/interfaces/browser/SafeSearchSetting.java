package com.telteno.ucf.interfaces.browser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The safe-search setting of one search engine (its key and whether safe search is forced), passed to the browser
 * through BrowserSettingsContract and BrowserSettingsCallback across processes.
 */
public final class SafeSearchSetting implements Parcelable {
    public static final Parcelable.Creator<SafeSearchSetting> CREATOR = new Parcelable.Creator<SafeSearchSetting>() {
        @Override
        public SafeSearchSetting createFromParcel(Parcel source) {
            return new SafeSearchSetting(source);
        }

        @Override
        public SafeSearchSetting[] newArray(int size) {
            return new SafeSearchSetting[size];
        }
    };

    private final String key;
    private final boolean enabled;

    public SafeSearchSetting(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    private SafeSearchSetting(Parcel in) {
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
