package com.minonia.mobilecomponents.android.snc.interfaces

import com.minonia.mobilecomponents.android.snc.exception.SncException

/**
 * Callback for the result of an SNC configuration request.
 *
 * Registered observers are held by weak reference only.
 */
public interface ConfigurationObservable {
    /**
     * Called when an SNC configuration request succeeds or fails.
     *
     * @param hasChange true if the configuration was migrated from the old storage
     *   or a new configuration version was downloaded.
     * @param sncException This is a non-null `SncException` object in case of any failure,
     *   and is null for a successful operation.
     */
    public fun configurationUpdated(hasChange: Boolean, sncException: SncException?)
}
