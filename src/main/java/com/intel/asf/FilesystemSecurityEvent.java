package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A filesystem security event.
 *
 * Mount and unmount events carry a path; all other events carry a
 * directory entry. Every event may carry a filesystem exception.
 *
 * @see FilesystemSecurityManager
 */
public class FilesystemSecurityEvent extends SecurityEvent {

    /**
     * Event type.
     */
    public enum Type {
        /** A file has been modified. */
        MODIFY,
        /** A file opened for write has been closed. */
        CLOSE_WRITE,
        /** A file has been deleted. */
        DELETE,
        /** Overflow has occurred in queuing watch events. */
        QUEUE_OVERFLOW,
        /** The remote service has terminated. */
        SERVICE_TERMINATED,
        /** A filesystem has been mounted. */
        MOUNT,
        /** A filesystem has been unmounted. */
        UNMOUNT,
        /** A directory entry has been moved to a watched directory */
        MOVED_TO,
        /** A directory entry has been moved from a watched directory */
        MOVED_FROM,
        /** Metadata (e.g. attributes or permissions) has changed. */
        ATTRIB_CHANGE,
        /** An error occurred; it is carried in the event's exception. */
        EXCEPTION
    }

    private Type eventType;
    private DirectoryEntry entry;
    private FilesystemException exception;
    private String path;

    /**
     * Creates an object of FilesystemSecurityEvent.
     */
    public FilesystemSecurityEvent() {
        super();
    }

    /**
     * Creates an object of FilesystemSecurityEvent.
     *
     * @param type {@link Type} of filesystem security event
     */
    public FilesystemSecurityEvent(final Type type) {
        super();
        this.eventType = type;
    }

    public FilesystemSecurityEvent(Parcel source) {
        super();
        // The ordinal indexes Type.values(), so reordering or inserting enum constants breaks
        // events written by a peer built with the old order; an out-of-range value throws here.
        this.eventType = Type.values()[source.readInt()];
        // Must branch exactly as writeToParcel does, or every later field is read from the wrong
        // position.
        if (this.eventType == Type.MOUNT || this.eventType == Type.UNMOUNT) {
            this.path = source.readString();
        } else {
            this.entry = (DirectoryEntry)source.readParcelable(null);
        }
        // Read last because it was written last; the exception may be null for any type.
        this.exception = (FilesystemException)source.readParcelable(null);
    }

    public final Type getEventType() {
        return this.eventType;
    }

    public final DirectoryEntry getEntry() {
        return this.entry;
    }

    public final FilesystemException getException() {
        return this.exception;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final void setException(final FilesystemException ex) {
        this.exception = ex;
    }

    @Override
    public String toString() {
        // Mount events print the path, and all other events print the entry name, or "null" when
        // there is no entry.
        StringBuilder builder = new StringBuilder("FS[");
        builder.append(this.eventType.name()).append("|");
        if (this.eventType == Type.MOUNT || this.eventType == Type.UNMOUNT) {
            builder.append(this.path);
        } else {
            builder.append(this.entry == null ? "null" : "name=" + this.entry.getName());
        }
        builder.append("]");
        return builder.toString();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // The flags and class name written by the superclass come first; SecurityEvent.CREATOR
        // consumes them before this class's parcel constructor runs.
        dest.writeInt(this.eventType.ordinal());
        if (this.eventType == Type.MOUNT || this.eventType == Type.UNMOUNT) {
            dest.writeString(this.path);
        } else {
            dest.writeParcelable(entry, 0);
        }
        dest.writeParcelable(this.exception, 0);
    }

    public static final Parcelable.Creator<FilesystemSecurityEvent> CREATOR =
        new Parcelable.Creator<FilesystemSecurityEvent>() {

        public FilesystemSecurityEvent createFromParcel(final Parcel source) {
            // Dispatches on the class name in the parcel, so the cast fails if that parcel holds
            // another kind of event.
            return (FilesystemSecurityEvent)SecurityEvent.CREATOR.createFromParcel(source);
        }

        public FilesystemSecurityEvent[] newArray(final int size) {
            return new FilesystemSecurityEvent[size];
        }
    };
}
