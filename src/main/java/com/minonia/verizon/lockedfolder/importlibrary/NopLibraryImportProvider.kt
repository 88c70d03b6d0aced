/*
 * Supplies a library-import provider that imports nothing, so it can be injected where a provider
 * is required but importing is not expected to run.
 */
package com.minonia.verizon.lockedfolder.importlibrary

import android.app.Activity
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportProvider
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports.LockedFolderLibraryImportType
import javax.inject.Inject

class NopLibraryImportProvider @Inject constructor(private val log: Log) :
    LockedFolderLibraryImportProvider {


    /**
     * Ignores both the import type and the activity and starts nothing; a call only leaves an
     * error-level log entry.
     */
    override fun launchImportFromLibrary(type: LockedFolderLibraryImportType, activity: Activity) {
        log.e(
            LOG_TAG,
            "Unexpected execution of Non-operational LockedFolderLibraryImportProvider"
        )
    }

    companion object {
        private const val LOG_TAG = "NopLibraryImportProvider"
    }
}
