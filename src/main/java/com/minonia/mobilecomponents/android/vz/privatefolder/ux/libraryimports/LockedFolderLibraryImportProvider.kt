package com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports

import android.app.Activity

/**
 * Implementations start the import flow for one library type from the given activity.
 */
public interface LockedFolderLibraryImportProvider {
    /**
     * Launch the import from library folder flow.
     */
    public fun launchImportFromLibrary(type: LockedFolderLibraryImportType, activity: Activity)
}
