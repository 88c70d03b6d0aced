/*
 * Resets the private folder cache database as one of the LogOutClearable steps run at logout.
 */
package com.minonia.android.features.privatefolder

import com.minonia.android.features.logout.LogOutClearable
import javax.inject.Inject
import javax.inject.Provider

/**
 * Clears the Private folder DB on logout.
 */
class PrivateFolderLogOutClearable @Inject constructor(
    private val privateFolderLocalCacheDatabaseProvider: Provider<PrivateFolderLocalCacheDatabase>
) : LogOutClearable {

    /**
     * The database is obtained from the Provider only when clear runs, not when this object is
     * injected.
     */
    override fun clear() {
        privateFolderLocalCacheDatabaseProvider.get().reset()
    }
}
