package com.intel.asf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An interprocess watch.
 */
public class InterprocessWatch implements Parcelable {

    private String name = null;
    private String packageName = null;
    private String action = null;
    private String category = null;
    private String data = null;

    /**
     * Default constructor.
     * Creates a watch with all fields unset.
     */
    public InterprocessWatch() {
        super();
    }

    /**
     * Creates a watch from a parcel.
     */
    public InterprocessWatch(final Parcel in) {
        super();
        this.name = in.readString();
        this.packageName = in.readString();
        this.action = in.readString();
        this.category = in.readString();
        this.data = in.readString();
    }

    /**
     * Constructor.
     * Only the package name and the action are stored.
     *
     * @param type    watch type
     * @param pkg     package name
     * @param act     intent action
     * @param cat     intent category
     * @param dat     intent data URI
     */
    public InterprocessWatch(final String type,
                             final String pkg,
                             final String act,
                             final String cat,
                             final String dat) {
        super();
        // The type, category and data arguments are discarded, so those fields stay null.
        this.packageName = pkg;
        this.action = act;
    }

    /**
     * Describe the kinds of special objects contained in this
     * Parcelable's marshaled representation.
     *
     * @return always 0
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Decide if this watch is equal to another one.
     *
     * @return true if watches are equal
     */
    @Override
    public boolean equals(final Object other) {
        boolean ret;
        if (!(other instanceof InterprocessWatch)) {
            ret = false;
        } else {
            if (this == other) {
                ret = true;
            } else {
                final InterprocessWatch o = (InterprocessWatch)other;
                // For each field, a null on the other watch matches any value here, but a non-null
                // field on the other watch requires this field to be equal. The relation is
                // therefore not symmetric: a watch with only a package equals a fully set watch
                // with the same package, but not the other way round.
                ret = ((o.name != null || this.name == null) &&
                       (o.name == null || o.name.equals(this.name))) &&
                      ((o.packageName != null || this.packageName == null) &&
                       (o.packageName == null || o.packageName.equals(this.packageName))) &&
                      ((o.action != null || this.action == null) &&
                       (o.action == null || o.action.equals(this.action))) &&
                      ((o.category != null || this.category == null) &&
                       (o.category == null || o.category.equals(this.category))) &&
                      ((o.data != null || this.data == null) &&
                       (o.data == null || o.data.equals(this.data)));
            }
        }
        return ret;
    }

    /**
     * Retrieve default hash code.
     *
     * @return hash code from compositing underlying registrant member
     *         variables
     */
    @Override
    public int hashCode() {
        // Every field is hashed, so watches that equals treats as matching through a null wildcard
        // can still hash differently.
        int h = 17;
        h = h*31 + (this.name != null ? this.name.hashCode() : 0);
        h = h*31 + (this.packageName != null ? this.packageName.hashCode() : 0);
        h = h*31 + (this.action != null ? this.action.hashCode() : 0);
        h = h*31 + (this.category != null ? this.category.hashCode() : 0);
        h = h*31 + (this.data != null ? this.data.hashCode() : 0);
        return h;
    }

    @Override
    public String toString() {
        StringBuffer retBuffer = new StringBuffer("IPCWatch[");
        retBuffer.append(this.name).append(":");
        retBuffer.append(this.packageName).append(":");
        retBuffer.append(this.action).append(":");
        retBuffer.append(this.category).append(":");
        retBuffer.append(this.data);
        retBuffer.append("]");
        return retBuffer.toString();
    }

    /**
     * Package this watch into a parcel.
     * This allows an InterprocessWatch to be used in IPC.
     *
     * @param  out   parcel to be written into
     * @param  flags ignored
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        if (out == null) {
            return;
        }
        // The field order here must match the parcel constructor.
        out.writeString(this.name);
        out.writeString(this.packageName);
        out.writeString(this.action);
        out.writeString(this.category);
        out.writeString(this.data);
    }

    public static final Parcelable.Creator<InterprocessWatch> CREATOR =
        new Parcelable.Creator<InterprocessWatch>() {

        /**
         * Instantiate the object.
         *
         * @param source parcel to read
         */
        public InterprocessWatch createFromParcel(final Parcel source) {
            return new InterprocessWatch(source);
        }

        /**
         * Instantiate an array of object.
         *
         * @param size array size
         */
        public InterprocessWatch[] newArray(final int size) {
            return new InterprocessWatch[size];
        }
    };
}
