/*
 * Keeps a single shared instance that asks the assigned home view model to refresh its secure
 * repository on execute, then logs a debug line.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.viewmodel.VzPrivateFolderViewModel

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class RepositorySyncTriggerImpl @Inject constructor(private val log: Log) : RepositorySyncTrigger {

    /**
     * Stays unset until some caller assigns it, so calling execute before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var homeViewModel: VzPrivateFolderViewModel

    override fun execute() {
        homeViewModel.refreshSecureRepo()
        log.d(LOG_TAG, "triggerRepositorySync called")
    }

    public companion object {
        public val LOG_TAG: String? = RepositorySyncTriggerImpl::class.simpleName
    }
}
