/*
 * Holds one item as a Parcelable value, so it can cross process boundaries or be stored in a
 * Bundle. Name and description are fixed at construction, while path, type, id and extra are
 * filled in afterwards through setters. writeToParcel and the private Parcel constructor must
 * process the fields in the same order, or the fields read back will be shifted.
 */
package com.telteno.ufo;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemInfo implements Parcelable {
    private final String name;
    private final String description;
    private String path;
    private int type;
    /**
     * -1 marks an id that setId has not yet assigned; a parcelled copy keeps whatever value was
     * set.
     */
    private long id = -1;
    private boolean flag = false;
    private String extra = null;

    /**
     * Leaves name and description null; writeString accepts null, so such an instance still
     * parcels.
     */
    public ItemInfo() {
        name = null;
        description = null;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    private ItemInfo(Parcel in) {
        name = in.readString();
        description = in.readString();
        path = in.readString();
        type = in.readInt();
        id = in.readLong();
        // The flag travels as an int; only 1 reads back as true.
        flag = in.readInt() == 1;
        extra = in.readString();
    }

    public ItemInfo(String name, String description, boolean flag) {
        this.name = name;
        this.description = description;
        this.flag = flag;
    }

    public final String getName() {
        return name;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Path and type are always set together in one call.
     */
    public final void set(final String path, final int type) {
        this.path = path;
        this.type = type;
    }

    public final void setExtra(final String extra) {
        this.extra = extra;
    }

    public final void setId(final long id) {
        this.id = id;
    }

    public final String getPath() {
        return path;
    }

    public final int getType() {
        return type;
    }

    public final long getId() {
        return id;
    }

    public final boolean isFlag() {
        return flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(name);
        out.writeString(description);
        out.writeString(path);
        out.writeInt(type);
        out.writeLong(id);
        out.writeInt(flag ? 1 : 0);
        out.writeString(extra);
    }

    /**
     * The Parcelable framework looks up CREATOR to rebuild instances and arrays on the receiving
     * side.
     */
    public static final Parcelable.Creator<ItemInfo> CREATOR = new Parcelable.Creator<ItemInfo>() {
        public ItemInfo createFromParcel(final Parcel in) {
            return new ItemInfo(in);
        }

        public ItemInfo[] newArray(final int size) {
            return new ItemInfo[size];
        }
    };
}
