package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An API version made of a major and a minor component.
 */
public class InterfaceVersion implements Parcelable, Comparable {

    /**
     * The major component of the version.
     */
    private int major;

    /**
     * The minor component of the version.
     */
    private int minor;

    /**
     * Constructor.
     *
     * @param major API major version
     * @param minor API minor version
     */
    public InterfaceVersion(final int major, final int minor) {
        super();
        this.major = major;
        this.minor = minor;
    }

    private InterfaceVersion(final Parcel in) {
        super();
        this.major = in.readInt();
        this.minor = in.readInt();
    }

    /**
     * Describe the kinds of special objects contained in the parcel.
     *
     * @return always 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write out that object to a parcel.
     *
     * @param out parcel for marshaling
     * @param flags additional attributes
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeInt(this.major);
        out.writeInt(this.minor);
    }

    /**
     * Read in that object from a parcel.
     *
     * @param in parcel to unmarshall into
     */
    public final void readFromParcel(final Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
    }

    /**
     * Compare this object to another object.
     *
     * @param otherObject the object to compare with this instance
     * @return negative, zero, positive int if this object is less
     *         than, the same as, or greater than specified object
     */
    public int compareTo(final Object otherObject) {
        // A non-InterfaceVersion argument throws ClassCastException and a null argument throws
        // NullPointerException. Major is compared first, so 2.0 is greater than 1.9.
        final InterfaceVersion another = (InterfaceVersion)otherObject;
        if (this.major > another.major) {
            return 1;
        } else if (this.major < another.major) {
            return -1;
        } else {
            if (this.minor > another.minor) {
                return 1;
            } else if (this.minor < another.minor) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Override equals, compare two objects for equality.
     *
     * @param  other  other object in comparison
     * @return true for equality, false ow
     */
    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        if (!(other instanceof InterfaceVersion)) {
            return false;
        }
        InterfaceVersion another = (InterfaceVersion)other;
        // hashCode is not overridden, so equal versions may hash differently in hash-based
        // collections.
        return another.major == this.major && another.minor == this.minor;
    }

    /**
     * Convert this object to human-readable text.
     *
     * @return textual object description
     */
    @Override
    public String toString() {
        return this.major + "." + this.minor;
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<InterfaceVersion> CREATOR =
        new Parcelable.Creator<InterfaceVersion>() {

        /**
         * Instantiate the object.
         *
         * @param source parcel to read
         */
        public InterfaceVersion createFromParcel(final Parcel source) {
            return new InterfaceVersion(source);
        }

        /**
         * Instantiate an array of object.
         *
         * @param size array size
         */
        public InterfaceVersion[] newArray(final int size) {
            return new InterfaceVersion[size];
        }
    };
}
