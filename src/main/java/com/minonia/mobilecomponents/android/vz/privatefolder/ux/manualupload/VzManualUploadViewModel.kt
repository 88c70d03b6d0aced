/*
 * Extends the shared manual-upload view model with flows driven by the arguments of the current
 * back-stack entry. The two getters copy the "saveToFolder" and "saveAsFileName" arguments into
 * fields, falling back to empty strings. manualUpload reads only those fields, so a getter must
 * run first, for example by reading allowMultipleField. With a save-as name, the first picked URI
 * becomes a file passed to the save-as screen; otherwise every URI is uploaded into the latest
 * folder path and the screen navigates back.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload

import android.net.Uri
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.model.ManualUploadModel
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.viewmodel.ManualUploadViewModel
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.auth.AuthCheckHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import javax.inject.Inject

class VzManualUploadViewModel @Inject constructor(
    val log: Log,
    val model: ManualUploadModel,
    private val navState: HomeNavState,
    private val privateFolderService: PrivateFolderService,
    private val authCheckHelper: AuthCheckHelper,
    uploadProgressState: UploadProgressState,
    uploadModel: UploadModel,
    private val globalNavHelper: GlobalNavigationHelper
) : ManualUploadViewModel(log, model, uploadProgressState, uploadModel) {

    companion object {
        val LOG_TAG = VzManualUploadViewModel::class.simpleName
    }

    internal var saveAsFileName: String = ""
    internal var folderToSaveInto: String = ""

    // Multiple selection is only allowed when no save-as file name was passed in.
    val allowMultipleField: Boolean
        get() {
            // Reading this property refreshes both cached fields as a side effect, and
            // manualUpload relies on that. Without it the fields stay empty and the plain upload
            // branch runs.
            getFolderNameToSaveInto()
            getSaveAsFileName()
            return getSaveAsFileName().isEmpty()
        }

    /**
     * Throws if the nav state has no latest folder path.
     */
    val currentPath: String
        get() = navState.getFoldersLatestPath()!!

    fun getFolderNameToSaveInto(): String {
        folderToSaveInto = navState.currentBackStackEntry?.arguments?.getString("saveToFolder") ?: ""
        log.d(LOG_TAG, "folder name to save into = $folderToSaveInto")
        return folderToSaveInto
    }

    fun getSaveAsFileName(): String {
        saveAsFileName = navState.currentBackStackEntry?.arguments?.getString("saveAsFileName") ?: ""
        log.d(LOG_TAG, "file name to save as = $saveAsFileName")
        return saveAsFileName
    }

    fun manualUpload(uris: List<Uri>) {
        // An empty list does nothing, not even navigation.
        if (uris.isNotEmpty()) {
            // Example: with saveAsFileName "a.pdf" and three URIs, a file is created from the
            // first URI only and the other two are ignored.
            if (saveAsFileName.isNotEmpty()) {
                val file = privateFolderService.uploadService.createFileFromStream(uris[0])
                authCheckHelper.updateAuthState(true)
                // Throws if createFileFromStream returned null. The auth state has already been
                // updated by this point.
                navState.navigateToSaveAs(file!!, folderToSaveInto, saveAsFileName)
                log.d(LOG_TAG, "start manualUpload suggested folder")
            } else {
                // The upload starts before the back navigation, so it is already queued when this
                // screen is popped.
                startUpload(uris, currentPath)
                navigateBack()
                log.d(LOG_TAG, "start manualUpload for uris " + uris.size)
            }
        }
    }

    override fun navigateBack() {
        navState.navigateBack()
    }

    fun updateAuthChecker() {
        authCheckHelper.updateAuthState(true)
    }

    internal fun updateGlobalNavigation() {
        globalNavHelper.updateTopBarCloseActionVisibility(false)
        globalNavHelper.updateBottomBarVisibility(true)
    }
}
