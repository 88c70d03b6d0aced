/*
 * Clears the file cache on logout, resolving FileCacheManager from its Provider only when clear()
 * runs rather than at construction.
 */
package com.bridato.syncdrive.android.model.manager

import com.minonia.android.features.logout.LogOutClearable
import javax.inject.Inject
import javax.inject.Provider

class FileCacheLogoutClearable @Inject constructor(
    private val fileCacheManagerProvider: Provider<FileCacheManager>,
) : LogOutClearable {

    override fun clear() {
        fileCacheManagerProvider.get().clear()
    }
}
