/*
 * Carries a confirmation dialog's title, HTML content, button labels and an int type, and flattens
 * them into a Parcel so they can travel in a fragment's arguments Bundle. writeToParcel and the
 * Parcel constructor must use the same field order: content, type, primary label, secondary label,
 * title.
 */
package com.zenrivio.dialog;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmationDialogData implements Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misaligns every later field.
     */
    protected ConfirmationDialogData(Parcel in) {
        content = in.readString();
        type = in.readInt();
        primaryButtonText = in.readString();
        secondaryButtonText = in.readString();
        title = in.readString();
    }

    public ConfirmationDialogData(String title,String content, String primaryButtonText, String secondaryButtonText) {
        this.title = title;
        this.content = content;
        this.type = type;
        this.primaryButtonText = primaryButtonText;
        this.secondaryButtonText = secondaryButtonText;
        this.title = title;
    }

    private String content;
    private String primaryButtonText;
    private String secondaryButtonText;
    private String title;

    /**
     * Defaults to -1; it goes through the Parcel but has no getter.
     */
    private int type = -1;

    public String getContent() {

        return content;
    }

    public String getPrimaryButtonText() {
        return primaryButtonText;
    }

    public String getSecondaryButtonText() {
        return secondaryButtonText;
    }

    public String getTitle() {
        return title;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(type);
        dest.writeString(primaryButtonText);
        dest.writeString(secondaryButtonText);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Lets getParcelable rebuild an instance from the Parcel, for example when onCreateDialog
     * reads the fragment arguments.
     */
    public static final Creator<ConfirmationDialogData> CREATOR = new Creator<ConfirmationDialogData>() {
        @Override
        public ConfirmationDialogData createFromParcel(Parcel in) {
            return new ConfirmationDialogData(in);
        }

        @Override
        public ConfirmationDialogData[] newArray(int size) {
            return new ConfirmationDialogData[size];
        }
    };
}
