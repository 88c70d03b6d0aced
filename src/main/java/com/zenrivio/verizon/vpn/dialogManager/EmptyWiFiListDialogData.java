/*
 * Carries the title, content and button texts of the empty Wi-Fi list dialog as a Parcelable, so
 * they can travel in a Bundle or Intent; the Parcel constructor rebuilds them in the order
 * writeToParcel writes them.
 */
package com.zenrivio.verizon.vpn.dialogManager;

import android.os.Parcel;
import android.os.Parcelable;

/** The texts of the dialog shown when no Wi-Fi network is found: title, content, button. */
public class EmptyWiFiListDialogData implements Parcelable {
    private final String title;
    private final String content;
    private final String buttonText;

    public EmptyWiFiListDialogData(String title, String content, String buttonText) {
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
    }

    /**
     * Reads in the same order writeToParcel writes; swapping two reads would put one text in
     * another's field without any error.
     */
    protected EmptyWiFiListDialogData(Parcel in) {
        title = in.readString();
        content = in.readString();
        buttonText = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel.
     */
    public static final Creator<EmptyWiFiListDialogData> CREATOR = new Creator<EmptyWiFiListDialogData>() {
        @Override
        public EmptyWiFiListDialogData createFromParcel(Parcel in) {
            return new EmptyWiFiListDialogData(in);
        }

        @Override
        public EmptyWiFiListDialogData[] newArray(int size) {
            return new EmptyWiFiListDialogData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so a null text survives the round
        // trip.
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(buttonText);
    }
}
