/*
 * Carries the message and two button labels for the confirmation dialog, and copies them to and
 * from a Parcel so they can travel in fragment arguments.
 */
package com.zenrivio.verizon.vpn.dialogManager;

import android.os.Parcel;
import android.os.Parcelable;

public class SafeWifiConfirmationDialogData implements Parcelable{
    private String message;

    /**
     * Reads the fields in the exact order writeToParcel writes them: message, type, primary text,
     * secondary text; reordering either side shifts every later value.
     */
    protected SafeWifiConfirmationDialogData(Parcel in) {
        message = in.readString();
        type = in.readInt();
        primaryButtonText = in.readString();
        secondaryButtonText = in.readString();
    }

    /**
     * Parcel and Bundle use this to rebuild instances, as when the dialog calls getParcelable on
     * its arguments.
     */
    public static final Creator<SafeWifiConfirmationDialogData> CREATOR = new Creator<SafeWifiConfirmationDialogData>() {
        @Override
        public SafeWifiConfirmationDialogData createFromParcel(Parcel in) {
            return new SafeWifiConfirmationDialogData(in);
        }

        @Override
        public SafeWifiConfirmationDialogData[] newArray(int size) {
            return new SafeWifiConfirmationDialogData[size];
        }
    };

    /**
     * Starts at -1 and is written to and read from the parcel between the message and the button
     * texts.
     */
    private int type = -1;

    public SafeWifiConfirmationDialogData(String message, String primaryButtonText, String secondayButtonText) {
        this.message = message;
        this.type = type;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondayButtonText;
    }

    public String getMessage() {
        return message;
    }

    private String primaryButtonText;

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    private String secondaryButtonText;

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(type);
        dest.writeString(primaryButtonText);
        dest.writeString(secondaryButtonText);
    }
}
