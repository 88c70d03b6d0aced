/*
 * SustentionLock whose acquire does nothing and which writes no data to a parcel, so reading it
 * back simply creates a new empty instance. Any instance behaves the same as any other.
 */
package com.zenrivio.sustention;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

final class DummySustentionLock implements SustentionLock {

    public DummySustentionLock() {
    }

    @Override
    public void acquire(Context context) {
    }

    public static final Creator<DummySustentionLock> CREATOR = new Creator<DummySustentionLock>()
    {

        public DummySustentionLock createFromParcel(Parcel in)
        {
            return new DummySustentionLock();
        }

        public DummySustentionLock[] newArray(int size)
        {
            return new DummySustentionLock[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

}
