/*
 * A Parcelable lock that wraps a RuntimeRepository.Stub. acquire and release each create a new
 * SustentionLocker and pass this lock to it. Parceling writes and reads only the stub, so a lock
 * rebuilt from a parcel holds the same stub data.
 */
package com.zenrivio.sustention;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.utils.RuntimeRepository;

final class SustentionLockImpl implements SustentionLock {

    public SustentionLockImpl(RuntimeRepository.Stub stub) {
        this.stub = stub;
    }
    private SustentionLockImpl(Parcel in) {
        // Must read back exactly what writeToParcel wrote, which is the stub through its own
        // CREATOR.
        stub = RuntimeRepository.Stub.CREATOR.createFromParcel(in);
    }

    @Override
    public void acquire(Context context) {
        SustentionLocker locker = new SustentionLocker(context);
        locker.lock(this);
    }

    @Override
    public void release(Context context) {
        new SustentionLocker(context).unlock(this);
    }

    public static final Creator<SustentionLockImpl> CREATOR = new Creator<SustentionLockImpl>()
    {

        public SustentionLockImpl createFromParcel(Parcel in)
        {
            return new SustentionLockImpl(in);
        }

        public SustentionLockImpl[] newArray(int size)
        {
            return new SustentionLockImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stub is the only thing written, and the parcel constructor relies on that layout.
        stub.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return new StringBuilder(128)
            .append("SustentionLockImpl { stub = ")
            .append(stub)
            .append(" }")
            .toString();
    }

    /**
     * The lock's only state, set by either constructor.
     */
    RuntimeRepository.Stub stub;
}
