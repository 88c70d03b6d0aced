package com.zenrivio.android.alivelock;

import androidx.annotation.NonNull;

/**
 * Represents a utility class for acquiring {@link AliveLock}s.
 */
public interface AliveLockManager {

    /**
     * The name of the service.
     * <p>
     * The alive lock manager can be retrieved by calling
     * {@code Framework.getInstance(context).getService(AliveLockManager.NAME)}.
     * </p>
     */
    String NAME = "mfe.alivelock";

    /**
     * Acquires an alive lock. The alive lock stays held until it is released.
     *
     * @param tag the string tag identifying the lock
     * @return the acquired alive lock
     */
    @NonNull
    AliveLock acquireAliveLock(@NonNull String tag);

    /**
     * Checks if an alive lock is held.
     *
     * @return {@code true} if an un-released alive lock is held
     */
    boolean isHeldAliveLock();
}
