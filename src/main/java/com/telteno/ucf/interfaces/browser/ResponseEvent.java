/*
 * Carries a URL and an integer rating across processes through a Parcel. writeToParcel writes the
 * url and then the rating, and CREATOR rebuilds the object with the private Parcel constructor.
 */
package com.telteno.ucf.interfaces.browser;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The answer to a web reputation request: the URL asked about and its rating, passed to the
 * requester's IRequestCallback across processes.
 */
public final class ResponseEvent implements Parcelable {
    /**
     * Android unmarshals the class through this public static CREATOR field.
     */
    public static final Parcelable.Creator<ResponseEvent> CREATOR = new Parcelable.Creator<ResponseEvent>() {
        @Override
        public ResponseEvent createFromParcel(Parcel source) {
            return new ResponseEvent(source);
        }

        @Override
        public ResponseEvent[] newArray(int size) {
            return new ResponseEvent[size];
        }
    };

    private final String url;
    private final int rating;

    public ResponseEvent(String url, int rating) {
        this.url = url;
        this.rating = rating;
    }

    private ResponseEvent(Parcel in) {
        // Reads follow the write order of writeToParcel; reading the int first would misalign the
        // parcel.
        url = in.readString();
        rating = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(rating);
    }
}
