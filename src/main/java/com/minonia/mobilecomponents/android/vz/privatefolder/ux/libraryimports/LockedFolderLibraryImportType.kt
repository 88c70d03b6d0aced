/*
 * Lists the kinds of library content an import flow can be launched for.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.libraryimports

public enum class LockedFolderLibraryImportType {
    PHOTO_AND_VIDEO,
    DOCUMENTS,
    MUSIC,
}
