/*
 * Client-side handle for one registered alive lock: it carries the repository stub that identifies
 * the registration and a tag used to name wake locks. It is Parcelable, so it can be written out
 * and rebuilt elsewhere. Each lock operation looks up the "mfe.alivelock" service from Framework
 * with the caller's Context and forwards this handle to the manager, which keys everything on the
 * stub.
 */
package com.zenrivio.android.alivelock;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenrivio.android.framework.Delegable;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.utils.RuntimeRepository;

import unnamed.ComposeUtils;

final class AliveLockImpl implements AliveLock {
    /**
     * Rebuilds a lock from a parcel written by writeToParcel.
     */
    public static final Parcelable.Creator<AliveLockImpl> CREATOR =
            new Parcelable.Creator<AliveLockImpl>() {
                @Override public final AliveLockImpl createFromParcel(Parcel in) {
                    return new AliveLockImpl(in);
                }

                @Override public final AliveLockImpl[] newArray(int size) {
                    return new AliveLockImpl[size];
                }
            };

    final RuntimeRepository.Stub stub;
    final String tag;

    public AliveLockImpl(RuntimeRepository.Stub stub, String tag) {
        this.stub = stub;
        this.tag = tag;
    }

    /**
     * Reads the stub first and then the tag, matching the write order in writeToParcel; changing
     * the order on only one side would misread the parcel.
     */
    private AliveLockImpl(Parcel in) {
        this.stub = RuntimeRepository.Stub.CREATOR.createFromParcel(in);
        this.tag = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        this.stub.writeToParcel(dest, flags);
        dest.writeString(this.tag);
    }

    @Override public final String toString() {
        return ComposeUtils.append(new StringBuilder("AliveLockImpl { stub = ").append(this.stub)
                .append(", tag = "), this.tag, " }");
    }

    @Override
    public final void acquireWakeLock(Context context, int levelAndFlags) {
        // The service is resolved on every call rather than stored, so the handle holds no
        // Context. If the registered service is missing or is not an AliveLockManagerImpl, the
        // request is silently dropped.
        Delegable delegable = Framework.getInstance(context).getService("mfe.alivelock");
        AliveLockManagerImpl delegate;
        if (delegable instanceof AliveLockManagerImpl) {
            delegate = (AliveLockManagerImpl) delegable;
        } else {
            delegate = null;
        }

        if (delegate != null) {
            // Acquires a wake lock with no timeout. It stays held until releaseWakeLock, a later
            // acquire that replaces it, or release.
            delegate.attachWakeLockToAliveLock(this, levelAndFlags);
        }
    }

    @Override
    public final void acquireWakeLock(Context context, int levelAndFlags, long timeout) {
        Delegable delegable = Framework.getInstance(context).getService("mfe.alivelock");
        AliveLockManagerImpl delegate;
        if (delegable instanceof AliveLockManagerImpl) {
            delegate = (AliveLockManagerImpl) delegable;
        } else {
            delegate = null;
        }

        if (delegate != null) {
            delegate.attachWakeLockToAliveLock(this, levelAndFlags, timeout);
        }
    }

    @Override
    public final void release(Context context) {
        Delegable delegable = Framework.getInstance(context).getService("mfe.alivelock");
        AliveLockManagerImpl delegate;
        if (delegable instanceof AliveLockManagerImpl) {
            delegate = (AliveLockManagerImpl) delegable;
        } else {
            delegate = null;
        }

        if (delegate != null) {
            // Unregisters the stub and also releases any wake lock still attached to it.
            delegate.releaseAliveLock(this);
        }
    }

    @Override
    public final void releaseWakeLock(Context context) {
        Delegable delegable = Framework.getInstance(context).getService("mfe.alivelock");
        AliveLockManagerImpl delegate;
        if (delegable instanceof AliveLockManagerImpl) {
            delegate = (AliveLockManagerImpl) delegable;
        } else {
            delegate = null;
        }

        if (delegate != null) {
            // Releases only the attached wake lock; the alive lock itself stays registered.
            delegate.detachWakeLockFromAliveLock(this);
        }
    }

}
