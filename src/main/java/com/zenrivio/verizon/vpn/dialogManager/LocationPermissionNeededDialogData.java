/*
 * Carries the five texts of the location permission dialog as a Parcelable, so they can be passed
 * in a Bundle or Intent. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: title, details, subDetails, permissionText and buttonText.
 */
package com.zenrivio.verizon.vpn.dialogManager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The texts of the dialog that asks for the location permission: title, details, sub-details, the
 * permission text and the button.
 */
public class LocationPermissionNeededDialogData implements Parcelable {
    private final String title;
    private final String details;
    private final String subDetails;
    private final String permissionText;
    private final String buttonText;

    public LocationPermissionNeededDialogData(String title, String details, String subDetails,
                                              String permissionText, String buttonText) {
        this.title = title;
        this.details = details;
        this.subDetails = subDetails;
        this.permissionText = permissionText;
        this.buttonText = buttonText;
    }

    /**
     * The read order must match writeToParcel; all five fields are strings, so a mismatch goes
     * unnoticed and shows the wrong text, for example details under the title.
     */
    protected LocationPermissionNeededDialogData(Parcel in) {
        title = in.readString();
        details = in.readString();
        subDetails = in.readString();
        permissionText = in.readString();
        buttonText = in.readString();
    }

    /**
     * Android locates this field by name when unparcelling; removing or renaming it makes
     * unparcelling fail.
     */
    public static final Creator<LocationPermissionNeededDialogData> CREATOR = new Creator<LocationPermissionNeededDialogData>() {
        @Override
        public LocationPermissionNeededDialogData createFromParcel(Parcel in) {
            return new LocationPermissionNeededDialogData(in);
        }

        @Override
        public LocationPermissionNeededDialogData[] newArray(int size) {
            return new LocationPermissionNeededDialogData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getSubDetails() {
        return subDetails;
    }

    public String getPermissionText() {
        return permissionText;
    }

    public String getButtonText() {
        return buttonText;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null texts are allowed; writeString stores null and readString gives it back as null.
        dest.writeString(title);
        dest.writeString(details);
        dest.writeString(subDetails);
        dest.writeString(permissionText);
        dest.writeString(buttonText);
    }
}
