/*
 * Holds an optional sender name, written by Gson under the senderName key.
 */
package com.dramelin.sdk.objects;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TimelineApiOptions {
    @SerializedName("senderName")
    private final String mSenderName;

    public TimelineApiOptions(@Nullable String senderName) {
        mSenderName = senderName;
    }
}
