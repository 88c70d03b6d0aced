package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;

/**
 * An enumeration describing the assessment of the security of an event, as determined
 * by {@link SecurityEventSender#sendEvent}.
 */
public enum SecurityEventResponse implements Parcelable {
    /** Returned by receivers not implementing any response. */
    NONE,
    /** Indicates that the event was deemed safe, or achieved its objective. */
    ALLOW,
    /** Indicates that the event was deemed unsafe, or failed to achieve its objective. */
    DENY,
    /** Indicates that no receiver implementing a response was available. */
    TIMEOUT,
    /** Indicates that the event could not be delivered to the security manager. */
    DELIVERY_ERROR,
    /**
     * Indicates that some intent recipients were removed; see
     * {@link SecurityEventResponse#getRemovedIntentRecipients}.
     */
    REMOVE_INTENT_RECIPIENTS;

    private static final String TAG = "SecurityEventResponse";
    public final static Parcelable.Creator<SecurityEventResponse> CREATOR = new Parcelable.Creator<SecurityEventResponse>() {
        @Override
        public SecurityEventResponse createFromParcel(Parcel in) {
            // The ordinal written by writeToParcel picks the constant, so reordering or inserting
            // enum values breaks parcels exchanged with an older peer; an out-of-range value
            // throws ArrayIndexOutOfBoundsException.
            SecurityEventResponse response = SecurityEventResponse.values()[in.readInt()];
            if (BuildVersion.PLATFORM_ASF_VERSION == 2) {
                // Reads into the shared list of the singleton constant, so every response of this
                // kind sees the recipients from the most recent parcel, appended to any already
                // held.
                in.readStringList(response.getRemovedIntentRecipients());
            }
            return response;
        }

        @Override
        public SecurityEventResponse[] newArray(int size) {
            return new SecurityEventResponse[size];
        }
    };

    /**
     * Held on an enum constant, so this state is shared process-wide by every user of that
     * constant.
     */
    private ArrayList<String> mRemovedIntentRecipients;

    SecurityEventResponse() {
        if (BuildVersion.PLATFORM_ASF_VERSION == 2) {
            mRemovedIntentRecipients = new ArrayList<String>();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Returns the intent recipients removed during a REMOVE_INTENT_RECIPIENTS response.
     *  Only valid for REMOVE_INTENT_RECIPIENTS response on ASF2.0.
     *
     *  @return the list of removed intent recipients, or null for ASF1.0
     */
    public ArrayList<String> getRemovedIntentRecipients() {
        if (BuildVersion.PLATFORM_ASF_VERSION == 2) {
            return mRemovedIntentRecipients;
        } else {
            Log.e(TAG, "Not Supported");
            return null;
        }
    }

    /** Sets the intent recipients to remove when a REMOVE_INTENT_RECIPIENTS response is returned
     *  by the ASF.  Only valid for REMOVE_INTENT_RECIPIENTS response on ASF2.0.
     *
     * @param removedIntentRecipients the packages to remove from the list of recipients
     */
    public void setRemovedIntentRecipients(ArrayList<String> removedIntentRecipients) {
        if (BuildVersion.PLATFORM_ASF_VERSION == 2) {
            // Replaces the list on the shared constant; a null here makes writeToParcel omit the
            // list.
            mRemovedIntentRecipients = removedIntentRecipients;
        } else {
            Log.e(TAG, "Not Supported");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
        // The list is written whenever the field is non-null, while the reader reads one whenever
        // the platform version is 2; both sides must agree or the parcel stream desynchronises.
        if (mRemovedIntentRecipients !=null) {
            dest.writeStringList(mRemovedIntentRecipients);
        }
    }
}
