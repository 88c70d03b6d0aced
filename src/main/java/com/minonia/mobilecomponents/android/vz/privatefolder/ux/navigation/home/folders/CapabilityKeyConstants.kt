package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.folders

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.capability.CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_ALL_CONTENT

/**
 * Keys of the capabilities that the folders graph draws.
 */
object CapabilityKeyConstants {
    /**
     * The all-content capability lists the folders and files under the path of the current entry.
     */
    const val FOLDERS_AND_FILES_CAPABILITY = CAPABILITY_IDENTIFIER_VZ_PRIVATE_FOLDER_ALL_CONTENT
}
