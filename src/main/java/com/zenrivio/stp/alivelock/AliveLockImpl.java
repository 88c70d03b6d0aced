package com.zenrivio.stp.alivelock;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenrivio.stp.framework.Delegable;
import com.zenrivio.stp.framework.Framework;
import com.zenrivio.stp.util.RuntimeRepository;

/**
 * Implements the {@link AliveLock} interface.
 */
final class AliveLockImpl implements AliveLock {

    /**
     * Stub value for the alive lock.
     */
    public final RuntimeRepository.Stub stub;

    /**
     * The string tag identifying this lock; it is also used as the wake lock tag.
     */
    public final String tag;

    /**
     * Constructs an instance.
     *
     * @param stub the stub that identifies the alive lock within the alive lock
     * container
     * @param tag the string tag identifying this lock
     */
    public AliveLockImpl(@NonNull RuntimeRepository.Stub stub, @NonNull String tag) {
        // The stub is the key this lock holds in the manager's repository; two locks with equal
        // stubs address the same entry.
        this.stub = stub;
        this.tag = tag;
    }

    /**
     * Obtains the alive lock manager associated with the context.
     *
     * @param context the context
     * @return the alive lock manager attached to the context
     */
    @VisibleForTesting
    @Nullable
    public static AliveLockManagerImpl getAliveLockManager(@NonNull Context context) {
        final AliveLockManagerImpl aliveLockManager;
        // Looks the manager up on every call instead of caching it, so a parcelled lock can be
        // used in any context that shares the framework.
        final Delegable delegable = Framework.getInstance(context).getService(
            AliveLockManager.NAME);
        // Any other service type, or a null service, is treated as no manager; the lock operations
        // that follow then do nothing.
        if (delegable instanceof AliveLockManagerImpl) {
            aliveLockManager = (AliveLockManagerImpl) delegable;
        } else {
            aliveLockManager = null;
        }
        return aliveLockManager;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void acquireWakeLock(@NonNull Context context, int flags) {
        final AliveLockManagerImpl aliveLockManager = getAliveLockManager(context);
        if (aliveLockManager != null) {
            aliveLockManager.attachWakeLockToAliveLock(this, flags);
        }
    }

    @Override
    public void acquireWakeLock(@NonNull Context context, int flags, long timeout) {
        final AliveLockManagerImpl aliveLockManager = getAliveLockManager(context);
        if (aliveLockManager != null) {
            aliveLockManager.attachWakeLockToAliveLock(this, flags, timeout);
        }
    }

    @Override
    public void release(@NonNull Context context) {
        final AliveLockManagerImpl aliveLockManager = getAliveLockManager(context);
        if (aliveLockManager != null) {
            aliveLockManager.releaseAliveLock(this);
        }
    }

    @Override
    public void releaseWakeLock(@NonNull Context context) {
        final AliveLockManagerImpl aliveLockManager = getAliveLockManager(context);
        if (aliveLockManager != null) {
            aliveLockManager.detachWakeLockFromAliveLock(this);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "AliveLockImpl { stub = " + stub + ", tag = " + tag + " }";
    }

    /**
     * The field order must match the parcel constructor: stub first, then tag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        stub.writeToParcel(dest, flags);
        dest.writeString(tag);
    }

    public static final Parcelable.Creator<AliveLockImpl> CREATOR
        =
        new Parcelable.Creator<AliveLockImpl>() {
            @Override
            public AliveLockImpl createFromParcel(Parcel source) {
                return new AliveLockImpl(source);
            }

            @Override
            public AliveLockImpl[] newArray(int size) {
                return new AliveLockImpl[size];
            }
        };

    private AliveLockImpl(@NonNull Parcel parcel) {
        this.stub = RuntimeRepository.Stub.CREATOR.createFromParcel(parcel);
        // The tag is read after the stub, which fills the same fields in the same order as
        // writeToParcel.
        this.tag = parcel.readString();
    }

}
