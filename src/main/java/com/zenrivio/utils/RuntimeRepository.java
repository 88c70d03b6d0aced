/*
 * Keeps objects in memory under integer ids and hands out Stub handles that can go into a Parcel
 * or be serialized in place of the objects. Each repository stamps its stubs with a magic value
 * read from elapsedRealtime when the repository is created. get and remove reject stubs whose
 * magic differs, so a stub from another instance is not resolved here. getPublicRepository lazily
 * creates one shared instance, while newPrivateRepository makes separate ones, and every slot
 * access is synchronized on the repository.
 */
package com.zenrivio.utils;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.SparseArray;

import com.zenrivio.android.debug.McLog;

import java.io.Serializable;

public final class RuntimeRepository {
    private static final String TAG = "RuntimeRepository";

    /**
     * Handle pairing the issuing repository's magic with a slot id. It holds no reference to the
     * stored object.
     */
    public static final class Stub implements Parcelable, Serializable {
        private static final long serialVersionUID = 2202536899216474585L;

        public static final Parcelable.Creator<Stub> CREATOR
                = new Parcelable.Creator<Stub>() {
            @Override
            public final Stub createFromParcel(final Parcel source) {
                return new Stub(source);
            }

            @Override
            public final Stub[] newArray(final int size) {
                return new Stub[size];
            }
        };

        final long magic;

        final int id;

        public Stub(final long magic, final int id) {
            this.magic = magic;
            this.id = id;
        };

        /**
         * Reads the fields in the order writeToParcel writes them, long then int, so changing one
         * requires changing the other.
         */
        private Stub(final Parcel source) {
            magic = source.readLong();
            id = source.readInt();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final String toString() {
            return new StringBuilder(128)
                    .append("RuntimeRepository.Stub { magic = ").append(magic)
                    .append(", id = ").append(id)
                    .append(" }")
                    .toString();
        }

        @Override
        public final void
                writeToParcel(final Parcel dest, final int flags) {
            dest.writeLong(magic);
            dest.writeInt(id);
        }
    }

    /**
     * Volatile so the unsynchronized first check in getPublicRepository sees a fully built
     * instance.
     */
    private static volatile RuntimeRepository sPublicRepository = null;

    public static RuntimeRepository getPublicRepository() {
        if (sPublicRepository == null) {
            synchronized (RuntimeRepository.class) {
                if (sPublicRepository == null) {
                    sPublicRepository = newPrivateRepository(TAG);
                }
            }
        }

        return sPublicRepository;
    }

    public static RuntimeRepository newPrivateRepository(final String tag) {
        return new RuntimeRepository(tag);
    }

    private final String mTag;

    private final long mMagicCode;

    private final SparseArray<Object> mSlot
            = new SparseArray<Object>();

    /**
     * Incremented after each add, so ids 0, 1, 2 and so on are handed out in order and are not
     * reused after removal. Since keys only increase, SparseArray.append adds each entry at the
     * end.
     */
    private int mNextId;

    private RuntimeRepository(final String tag) {
        mTag = tag;
        mMagicCode = SystemClock.elapsedRealtime();
        mNextId = 0;
    }

    /**
     * Stores the value as given, null included, and returns its new stub.
     */
    public final synchronized <T> Stub add(final T extra) {
        final Stub stub;

        mSlot.append(mNextId, extra);
        stub = new Stub(mMagicCode, mNextId ++);

        McLog.INSTANCE.d(mTag, toString() + " add(" + extra + ") = " + stub);
        return stub;
    }

    /**
     * Returns null when the magic differs, the slot is missing or holds null, or the object is not
     * an instance of clazz. The object stays stored either way. Example: if add("a") returned a
     * stub with id 0, get with String.class yields "a", and get with Integer.class yields null.
     */
    public final synchronized <T> T get(
            final Stub stub, final Class<T> clazz) {
        final Object data;

        if (stub.magic == mMagicCode
                && (data = mSlot.get(stub.id)) != null
                && clazz.isInstance(data)) {
            McLog.INSTANCE.d(mTag, toString() + " get(" + stub + ", "
                    + clazz.getName() + ") = " + data);
            return (T) data;
        } else {
            McLog.INSTANCE.d(
                    mTag, toString() + " get(" + stub + ", " + clazz.getName()
                            + ") = " + null);
            return null;
        }
    }

    /**
     * Removes the entry only when the slot holds null or an instance of clazz. A wrong type leaves
     * the entry in place and returns null, so the caller can retry with the right class. A removed
     * null slot also returns null, which looks the same as a miss.
     */
    @SuppressLint("NewApi")
    public final synchronized <T> T remove(
            final Stub stub, final Class<T> clazz) {
        final Object data;

        if (stub.magic == mMagicCode) {
            final int index = mSlot.indexOfKey(stub.id);

            if (index >= 0) {
                data = mSlot.valueAt(index);

                if (data == null || clazz.isInstance(data)) {
                    mSlot.removeAt(index);
                } else {
                    McLog.INSTANCE.d(
                            mTag, toString() + " remove(" + stub + ", " + clazz
                                    + ") = " + null);
                    return null;
                }
            } else {
                McLog.INSTANCE.d(
                        mTag, toString() + " remove(" + stub + ", " + clazz
                                + ") = " + null);
                return null;
            }
        } else {
            McLog.INSTANCE.d(
                    mTag, toString() + " remove(" + stub + ", " + clazz
                            + ") = " + null);
            return null;
        }

        McLog.INSTANCE.d(
                mTag,
                toString() + " remove(" + stub + ", " + clazz + ") = " + data);

        return (T) data;
    }

    public final synchronized int size() {
        return mSlot.size();
    }

    /**
     * Used as the prefix of every debug log line written by add, get and remove.
     */
    @Override
    public final String toString() {
        return new StringBuilder(64)
                .append("RuntimeRepository { magic = ").append(mMagicCode)
                .append(", size = ").append(mSlot.size())
                .append(" }")
                .toString();
    }
}
