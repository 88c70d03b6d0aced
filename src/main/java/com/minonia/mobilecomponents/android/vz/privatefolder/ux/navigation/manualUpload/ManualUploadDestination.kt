/*
 * Defines the manual upload screen's route pattern, with placeholders for the target folder and
 * file name, and builds concrete routes that fill those placeholders in.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.manualUpload

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability.VzManualUploadCapability

sealed class ManualUploadDestination(val route: String) {
    object ManualUploadScreen : ManualUploadDestination("${VzManualUploadCapability.ROUTE}?$SAVE_TO_FOLDER={$SAVE_TO_FOLDER}&$SAVE_AS_FILE_NAME={$SAVE_AS_FILE_NAME}")

    companion object {
        const val SAVE_TO_FOLDER = "saveToFolder"
        const val SAVE_AS_FILE_NAME = "saveAsFileName"
    }

    /**
     * Fills the same query keys as the pattern: folder "a" and file "b" give
     * ROUTE?saveToFolder=a&saveAsFileName=b, with each value appended exactly as given.
     */
    fun createArgs(folder: String, file: String): String {
        return StringBuilder().apply {
            append(VzManualUploadCapability.ROUTE)
            append("?$SAVE_TO_FOLDER=")
            append(folder)
            append("&$SAVE_AS_FILE_NAME=")
            append(file)
        }.toString()
    }
}
