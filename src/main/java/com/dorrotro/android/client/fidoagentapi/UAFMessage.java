/*
 * Pairs a UAF protocol message with optional additional data and can be passed between components
 * as a Parcelable or parsed from JSON by Gson. additionalData is declared as Object but always
 * crosses a Parcel as its string form, so after a round trip it is a String or null.
 */
package com.dorrotro.android.client.fidoagentapi;

import android.os.Parcel;
import android.os.Parcelable;

public class UAFMessage implements Parcelable {
    public String uafProtocolMessage = null;
    public Object additionalData = null;

    public UAFMessage() {
    }

    private UAFMessage(Parcel in) {
        uafProtocolMessage = in.readString();
        // Must read in the same order writeToParcel writes: protocol message first, then
        // additional data.
        additionalData = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAdditionalData() {
        // Converts whatever object Gson or a caller stored into text; null stays null.
        return additionalData == null ? null : additionalData.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(uafProtocolMessage);
        out.writeString(getAdditionalData());
    }

    public static final Parcelable.Creator<UAFMessage> CREATOR = new Parcelable.Creator<UAFMessage>() {
        @Override
        public final UAFMessage createFromParcel(Parcel in) {
            return new UAFMessage(in);
        }

        @Override
        public final UAFMessage[] newArray(int size) {
            return new UAFMessage[size];
        }
    };
}
