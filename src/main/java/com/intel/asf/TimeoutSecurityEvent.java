/*
 * Wraps one other security event so it can be parcelled inside the timeout event's own header.
 * Reading and writing nest the inner event with readParcelable and writeParcelable, and CREATOR
 * delegates to the base dispatcher.
 */
package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A timeout security event carrying the original security event.
 */
public class TimeoutSecurityEvent extends SecurityEvent {

    private SecurityEvent event;

    public TimeoutSecurityEvent() {
        super();
    }

    public TimeoutSecurityEvent(final Parcel source) {
        super();
        // The inner event is optional, and a null written by writeToParcel reads back as null.
        this.event = (SecurityEvent)source.readParcelable(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TIMEOUT[");
        // Example: with no inner event this prints TIMEOUT[null]. Otherwise the inner event's own
        // toString appears between the brackets.
        builder.append(this.event == null ? "null" : this.event).append("]");
        return builder.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.event, 0);
    }

    public static final Parcelable.Creator<TimeoutSecurityEvent> CREATOR =
        new Parcelable.Creator<TimeoutSecurityEvent>() {

        public TimeoutSecurityEvent createFromParcel(final Parcel source) {
            return (TimeoutSecurityEvent)SecurityEvent.CREATOR.createFromParcel(source);
        }

        public TimeoutSecurityEvent[] newArray(final int size) {
            return new TimeoutSecurityEvent[size];
        }
    };
}
