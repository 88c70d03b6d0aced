/*
 * Carries an interprocess event across binder, and its type decides which payload getters return
 * data. After the base header, the parcel layout is: type ordinal, activity info, component,
 * argument list, intent, then user info. Reading goes through SecurityEvent.CREATOR, which
 * consumes the header and then calls the parcel constructor here.
 */
package com.intel.asf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * An interprocess security event.
 * This class provides a container for ASF security events relevant to
 * interprocess events. This includes service termination notifications,
 * application launches, and broadcast intent delivery.
 */
@SuppressWarnings("unchecked")
public class InterprocessSecurityEvent extends SecurityEvent {

    public enum Type {
        /** The remote service has terminated. */
        SERVICE_TERMINATED,
        /** An activity is being started. */
        START_ACTIVITY,
        /** An intent is being broadcast. */
        BROADCAST_INTENT
    }

    private Type eventType;
    private String component;
    private Intent intent;
    private ActivityInfo activityInfo;
    private ArrayList arguments;
    private AsfUserInfo userInfo;

    public InterprocessSecurityEvent(final Parcel source) {
        super();
        // A null parcel leaves every field unset, including the type.
        if (source == null) {
            return;
        }
        // The type travels as its ordinal, so both sides must share the same enum order. An
        // out-of-range value throws ArrayIndexOutOfBoundsException.
        this.eventType = Type.values()[source.readInt()];
        this.activityInfo = (ActivityInfo)source.readParcelable(null);
        this.component = source.readString();
        // readList appends to the list it is given, so a fresh list is created first.
        this.arguments = new ArrayList<String>();
        source.readList(this.arguments, null);
        this.intent = (Intent)source.readParcelable(null);
        this.userInfo = (AsfUserInfo)source.readParcelable(null);
    }

    public InterprocessSecurityEvent(final Type type) {
        super();
        this.eventType = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Type getEventType() {
        return this.eventType;
    }

    public final String getActivityName() {
        // Only START_ACTIVITY events yield a name, taken from the first argument. For example,
        // arguments ["A", "B"] return "A".
        if (this.eventType.equals(Type.START_ACTIVITY) &&
                !this.arguments.isEmpty()) {
            return (String)(this.arguments.get(0));
        }
        return null;
    }

    public final String getComponent() {
        return this.component;
    }

    public final Intent getIntent() {
        return this.intent;
    }

    public final List<String> getArguments() {
        // Returns the stored list itself, not a copy, and only for BROADCAST_INTENT events.
        if (this.eventType.equals(Type.BROADCAST_INTENT)) {
            return this.arguments;
        }
        return null;
    }

    public String toString() {
        // Example: a BROADCAST_INTENT event for component "c" with flags 4 prints
        // IPCEvent[BROADCAST_INTENT/c]{container=4}.
        StringBuilder builder = new StringBuilder("IPCEvent[");
        builder.append(this.eventType).append("/").append(this.component)
        .append("]{container=").append(this.getFlags()).append("}");
        return builder.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The base header is written first because SecurityEvent.CREATOR reads it before choosing
        // this class.
        super.writeToParcel(dest, flags);
        if (dest == null) {
            return;
        }
        dest.writeInt(this.eventType.ordinal());
        dest.writeParcelable(this.activityInfo, 0);
        dest.writeString(this.component);
        dest.writeList(this.arguments);
        dest.writeParcelable(this.intent, 0);
        dest.writeParcelable(this.userInfo, 0);
    }

    public static final Parcelable.Creator<InterprocessSecurityEvent> CREATOR =
        new Parcelable.Creator<InterprocessSecurityEvent>() {

        public InterprocessSecurityEvent createFromParcel(final Parcel source) {
            // A parcel that names a different event class makes this cast throw
            // ClassCastException. An unrecognized class yields null.
            return (InterprocessSecurityEvent)SecurityEvent.CREATOR.createFromParcel(source);
        }

        public InterprocessSecurityEvent[] newArray(final int size) {
            return new InterprocessSecurityEvent[size];
        }
    };
}
