/*
 * Gives a lock object that does nothing, which AliveLockManagerDelegate hands out when the
 * alive-lock service is unavailable. None of its methods touch a wake lock, so acquire and release
 * calls on it have no effect. Parceling writes no data and the creator reads none, so a round trip
 * always yields a fresh, equally empty lock.
 */
package com.zenrivio.stp.alivelock;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Represents a dummy no-op alive lock.
 */
final class DummyAliveLock implements AliveLock {

    public DummyAliveLock() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void acquireWakeLock(@NonNull Context context, int flags) {
    }

    @Override
    public void acquireWakeLock(@NonNull Context context, int flags, long timeout) {
    }

    @Override
    public void release(@NonNull Context context) {
    }

    @Override
    public void releaseWakeLock(@NonNull Context context) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<DummyAliveLock> CREATOR
        =
        new Parcelable.Creator<DummyAliveLock>() {
            @Override
            public DummyAliveLock createFromParcel(Parcel source) {
                return new DummyAliveLock();
            }

            @Override
            public DummyAliveLock[] newArray(int size) {
                return new DummyAliveLock[size];
            }
        };
}
