package com.zenrivio.android.utils;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Pair;
import android.util.SparseArray;

import com.zenrivio.android.debug.McLog;

/**
 * Supports storing activity or service's configuration into memory. So that the configuration
 * will not been destroyed if system destroy the activity or service.
 * The service or activity application should marship the id of activity or
 * service into Intent as extra data. When user create a new instance of activity or service, the
 * {@code RuntimeRepository} can recover the previous state of activity or service based on its
 * identification.
 */
public final class RuntimeRepository {

    /**
     * Token used to obtain stored object. The object is in the scope of {@code RuntimeRepository}.
     */
    public static final class Stub implements Parcelable {

        /**
         * Restores the magic values and id in the same order writeToParcel writes them.
         */
        public static final Creator<Stub> CREATOR = new Creator<Stub>() {
            @Override
            public Stub createFromParcel(Parcel in) {
                return new Stub(in);
            }

            @Override
            public Stub[] newArray(int size) {
                return new Stub[size];
            }
        };

        final long magic1;
        final long magic2;
        final int  id;

        public Stub(long magic1, long magic2, int id) {
            this.magic1 = magic1;
            this.magic2 = magic2;
            this.id = id;
        }

        private Stub(Parcel in) {
            magic1 = in.readLong();
            magic2 = in.readLong();
            id = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            final StringBuilder builder = new StringBuilder("RuntimeRepository.Stub {");
            builder.append(" magic1 = ").append(magic1);
            builder.append(", magic2 = ").append(magic2);
            builder.append(", id = ").append(id);
            builder.append(" }");
            return builder.toString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(magic1);
            dest.writeLong(magic2);
            dest.writeInt(id);
        }
    }

    private static final String TAG = "RuntimeRepository";

    private static volatile RuntimeRepository sPublicRepository = null;

    /**
     * Obtains the singleton instance of {@code RuntimeRepository}. This singleton should be used to
     * store global configuration. For service or activity stops automatically, it is recommended
     * to create a private {@code RuntimeRepository}.
     * @return singleton instance of {@code RuntimeRepository}.
     * @see RuntimeRepository#newPrivateRepository(String)
     */
    public static RuntimeRepository getPublicRepository() {
        // Double-checked locking; volatile makes the fully built instance visible to other
        // threads.
        if (sPublicRepository == null) {
            synchronized (RuntimeRepository.class) {
                if (sPublicRepository == null) {
                    sPublicRepository = newPrivateRepository("RuntimeRepository");
                }
            }
        }
        return sPublicRepository;
    }

    private final String        mTag;
    private final long          mMagicCode1;
    private final long          mMagicCode2;
    private final SparseArray<Object> mSlot;

    private int                 mNextId;

    private boolean isValidStub(Stub stub) {
        return stub.magic1 == mMagicCode1 && stub.magic2 == mMagicCode2;
    }

    /**
     * Creates a new {@code RuntimeRepository} instance. The lifecycle of objects in this instance is
     * same to this instance.
     * @param tag name of tag used to print debug log.
     * @return a new instance of {@code RuntimeRepository}
     */
    public static RuntimeRepository newPrivateRepository(String tag) {
        return new RuntimeRepository(tag);
    }

    private RuntimeRepository(String tag) {
        // Two clock readings tie stubs to this instance; a stub from another repository or an
        // earlier process will almost surely fail isValidStub.
        mMagicCode1 = SystemClock.elapsedRealtime();
        mMagicCode2 = System.currentTimeMillis();
        mNextId = 0;
        mSlot = new SparseArray<Object>();
        mTag = tag;
    }

    /**
     * Stores the object into repository.
     */
    public final <T> Stub add(T item) {
        final Stub stub;
        synchronized (mSlot) {
            // Keys increase steadily, so append takes its fast path at the end of the sparse
            // array. Ids are never reused after removal.
            mSlot.append(mNextId, item);
            // The stub is built inside the lock so that its id matches the slot just filled, even
            // when other threads add at the same time.
            stub = new Stub(mMagicCode1, mMagicCode2, mNextId);
            mNextId++;
        }
        McLog.INSTANCE.d(mTag, toString() + " add(" + item + ") = " + stub);
        return stub;
    }

    /**
     * Based on the specified token to obtain its stored object.
     * @param stub the token of object. The caller will not removes it from repository.
     * @return the stored object. null means the token is invalid.
     */
    public final <T> T get(Stub stub) {
        final Object item;
        // A stub with foreign magic values yields null without reaching the array, the same result
        // as a removed id.
        if (isValidStub(stub)) {
            synchronized (mSlot) {
                item = mSlot.get(stub.id);
            }
        } else {
            item = null;
        }
        McLog.INSTANCE.d(mTag, toString() + " get(" + stub + ") = " + item);
        return (T) item;
    }

    /**
     * Removes the object from repository.
     * @param stub the token of object
     * @return the stored object. null means the token is invalid.
     */
    @SuppressLint("NewApi")
    public final <T> T remove(Stub stub) {
        Object item = null;
        if (isValidStub(stub)) {
            synchronized (mSlot) {
                // A valid stub whose slot was already removed gives idx below zero and returns
                // null.
                int idx = mSlot.indexOfKey(stub.id);
                if (idx >= 0) {
                    item = mSlot.valueAt(idx);
                    mSlot.removeAt(idx);
                }
            }
        }
        McLog.INSTANCE.d(mTag, toString() + " remove(" + stub + ") = " + item);
        return (T) item;
    }

    /**
     * Replaces the specified object with new one. If the token is invalid or no longer stored,
     * nothing is changed.
     * @param stub the token of object.
     * @param item the new item to be stored.
     * @return a tuple object. The first field of the object means the item was replaced or not. The
     * second field of the object is the previously stored value.
     */
    public final <T> Pair<Boolean, T> set(Stub stub, T item) {
        boolean rc = false;
        Object oldItem = null;
        if (isValidStub(stub)) {
            synchronized (mSlot) {
                int idx = mSlot.indexOfKey(stub.id);
                if (idx >= 0) {
                    oldItem = mSlot.valueAt(idx);
                    // Only an existing slot is overwritten; set never creates a new entry for a
                    // removed id.
                    mSlot.setValueAt(idx, item);
                    rc = true;
                }
            }
        }
        // The result is the pair (true, old value) when the slot was replaced, and (false, null)
        // otherwise.
        final Pair<Boolean, T> pair = Pair.create(rc, (T) oldItem);
        McLog.INSTANCE.d(mTag, toString() + " set(" + stub + ", " + item + ") = [" +
                pair.first + ", " + pair.second + "]");
        return pair;
    }

    /**
     * Obtains the number of stored items.
     * @return the number of items stored in this repository.
     */
    public final int size() {
        synchronized (mSlot) {
            return mSlot.size();
        }
    }

    @Override
    public final String toString() {
        final StringBuilder builder = new StringBuilder("RuntimeRepository {");
        builder.append(" magic1 = ").append(mMagicCode1);
        builder.append(", magic2 = ").append(mMagicCode2);
        // size is read without taking the lock, so under concurrent changes the logged count may
        // be out of date.
        builder.append(", size = ").append(mSlot.size());
        builder.append(" }");
        return builder.toString();
    }
}
