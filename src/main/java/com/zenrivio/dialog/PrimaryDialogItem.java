/*
 * Holds the content of a single-button primary dialog and carries it through a Parcel. The
 * four-argument constructor leaves the title null. Bullet and note resources start at -1, and in
 * this class only the parcel constructor assigns them anything else. writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order, because a Parcel is read back by
 * position, not by name.
 */
package com.zenrivio.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a single-button primary dialog shows: title, text, button text, image, text colour and
 * optional bullet and note resources (-1 when absent).
 */
public class PrimaryDialogItem implements Parcelable {

    private final String title;
    private final String content;
    private final String buttonText;
    private final int imageResId;
    private final int textColor;
    private int bulletsResId = -1;
    private int noteResId = -1;

    public PrimaryDialogItem(String content, String buttonText, int imageResId, int textColor) {
        this(null, content, buttonText, imageResId, textColor);
    }

    public PrimaryDialogItem(String title, String content, String buttonText, int imageResId, int textColor) {
        this.title = title;
        this.content = content;
        this.buttonText = buttonText;
        this.imageResId = imageResId;
        this.textColor = textColor;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null title written by
     * writeString comes back as null from readString.
     */
    protected PrimaryDialogItem(Parcel in) {
        title = in.readString();
        content = in.readString();
        buttonText = in.readString();
        imageResId = in.readInt();
        textColor = in.readInt();
        bulletsResId = in.readInt();
        noteResId = in.readInt();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBulletsResId() {
        return bulletsResId;
    }

    public int getNoteResId() {
        return noteResId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(buttonText);
        dest.writeInt(imageResId);
        dest.writeInt(textColor);
        dest.writeInt(bulletsResId);
        dest.writeInt(noteResId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * The framework uses this static CREATOR to rebuild single items and arrays from a parcel, so
     * removing or renaming it breaks unparcelling.
     */
    public static final Creator<PrimaryDialogItem> CREATOR = new Creator<PrimaryDialogItem>() {
        @Override
        public PrimaryDialogItem createFromParcel(Parcel in) {
            return new PrimaryDialogItem(in);
        }

        @Override
        public PrimaryDialogItem[] newArray(int size) {
            return new PrimaryDialogItem[size];
        }
    };
}
