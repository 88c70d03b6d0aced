/*
 * No-op AliveLock returned when no alive lock manager is registered, so callers can acquire,
 * release and parcel it without checks. writeToParcel writes nothing and CREATOR reads nothing
 * back, so the two sides stay consistent.
 */
package com.zenrivio.android.alivelock;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

final class DummyAliveLock implements AliveLock {
    public static final Parcelable.Creator<DummyAliveLock> CREATOR =
            new Parcelable.Creator<DummyAliveLock>() {
                @Override public final DummyAliveLock createFromParcel(Parcel in) {
                    return new DummyAliveLock();
                }

                @Override public final DummyAliveLock[] newArray(int size) {
                    return new DummyAliveLock[size];
                }
            };

    public DummyAliveLock() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public final void acquireWakeLock(Context context, int levelAndFlags) {
    }

    @Override
    public final void acquireWakeLock(Context context, int levelAndFlags, long timeout) {
    }

    @Override
    public final void release(Context context) {
    }

    @Override
    public final void releaseWakeLock(Context context) {
    }

}
