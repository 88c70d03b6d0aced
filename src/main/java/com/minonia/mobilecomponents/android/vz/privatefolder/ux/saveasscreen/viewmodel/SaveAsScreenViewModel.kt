/*
 * Drives a save-as screen that reads the file name, the captured file URI and an optional target
 * folder from the current back-stack entry's arguments, then uploads the file. On save, an empty
 * folder name uploads straight into the current folder path. A named folder instead raises one of
 * two Compose dialog flags, depending on whether that folder exists. createFolderAndUpload makes
 * the folder under "/" and then uploads into it. Upload status and progress are pushed into the
 * shared UploadModel and UploadProgressState, and every upload ends by navigating back to "/".
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.viewmodel

import android.content.res.Resources
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadModel
import com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state.UploadUiState
import com.minonia.mobilecomponents.android.privatefolder.ux.uploadprogress.state.UploadProgressState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.helper.FileHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen.model.SaveAsScreenModel
import com.minonia.mockable.utils.ExcludeNotGeneratedFromCodeCoverage
import javax.inject.Inject
import kotlinx.coroutines.launch

class SaveAsScreenViewModel @Inject constructor(
    private val log: Log,
    private val navState: HomeNavState,
    private val resources: Resources,
    private val saveAsScreenModel: SaveAsScreenModel,
    private val globalNavigationHelper: GlobalNavigationHelper,
    private val uploadProgressState: UploadProgressState,
    private val uploadModel: UploadModel,
) : ViewModel() {

    /**
     * Reassigned from the navigation arguments on every getFolderNameToSaveInto call; reading it
     * before the first call throws UninitializedPropertyAccessException.
     */
    private lateinit var folderToSaveInto: String

    /**
     * Stays Uri.EMPTY until getSaveAsCapturedUri parses the argument, so cleanFileCache deletes
     * whatever URI was last captured.
     */
    private var fileToUploadUri: Uri = Uri.EMPTY

    /**
     * Set by onSaveClicked when the named folder already exists; after a named-folder save exactly
     * one of this flag and showCreateFolderDialog is true.
     */
    var showFolderExistsDialog by mutableStateOf(false)

    var showCreateFolderDialog by mutableStateOf(false)

    /**
     * Raised only when folder creation fails in createFolderAndUpload; resetDialogs clears it
     * along with both dialog flags.
     */
    var showCreateFolderFailureToast by mutableStateOf(false)

    private fun resetDialogs() {
        showCreateFolderDialog = false
        showFolderExistsDialog = false
        showCreateFolderFailureToast = false
    }

    fun getNavState(): HomeNavState {
        return navState
    }

    fun getUploadModel(): UploadModel {
        return uploadModel
    }

    fun getSaveAsFileName(): String {
        // A missing back-stack entry or argument yields an empty name rather than null.
        val fileName: String =
            navState.currentBackStackEntry?.arguments?.getString("saveAsFileName") ?: ""
        log.d(LOG_TAG, "file name to save as = $fileName")
        return fileName
    }

    @ExcludeNotGeneratedFromCodeCoverage
    fun getSaveAsCapturedUri(): Uri {
        // The "fileUri" argument is required: a missing entry or argument throws
        // NullPointerException here. The parsed URI is also kept in fileToUploadUri for
        // cleanFileCache.
        val fromDestination = navState.currentBackStackEntry?.arguments?.getString("fileUri")!!
        fileToUploadUri = Uri.parse(fromDestination)
        log.d(LOG_TAG, "captured uri to save into = $fileToUploadUri")
        return fileToUploadUri
    }

    fun getFolderNameToSaveInto(): String {
        // An empty result means no named target folder, which onSaveClicked and uploadFile treat
        // as the current folder.
        folderToSaveInto = navState.currentBackStackEntry?.arguments?.getString("saveToFolder") ?: ""
        log.d(LOG_TAG, "folder name to save into = $folderToSaveInto")
        return folderToSaveInto
    }

    fun validateFileName(fileName: String): Boolean {
        return saveAsScreenModel.validateFileNameRegex(fileName)
    }

    internal fun onSaveClicked(updatedFileName: String) {
        uploadModel.updateUploadStatus(UploadUiState.STARTED)
        uploadModel.updateUploadStatus(UploadUiState.STARTED)
        uploadProgressState.updateProgressValues(0, 0, 1)
        val folderName = getFolderNameToSaveInto()
        // Example: saveToFolder "" uploads at once; "Receipts" shows the exists dialog when
        // checkFolderExistOrNot returns true and the create-folder dialog otherwise.
        if (folderName.isEmpty()) {
            uploadFile(updatedFileName)
            log.d(LOG_TAG, "onSaveClicked uploadFile")
        } else {
            // check if folder exists in the folder tree
            folderName.apply {
                showFolderExistsDialog = saveAsScreenModel.checkFolderExistOrNot(this)
                showCreateFolderDialog = !showFolderExistsDialog
            }
            log.d(LOG_TAG, "onSaveClicked dialog conditions")
        }
    }

    /**
     * Close action is visible only while the screen is shown; disposing restores the previous
     * title and bottom bar, while showing hides the bottom bar and contextual menu and sets the
     * title from the resource.
     */
    internal fun updateGlobalNavigation(isDisposing: Boolean, screenTitleRes: Int) {
        with(globalNavigationHelper) {
            updateTopBarCloseActionVisibility(showClose = !isDisposing)
            when (isDisposing) {
                true -> {
                    restoreLastTitle()
                    updateBottomBarVisibility(show = true)
                }

                false -> {
                    updateBottomBarVisibility(show = false)
                    updateTitle(resources.getString(screenTitleRes), true)
                    updateTopBarContextualMenuActionVisibility(showContextualMenu = false)
                }
            }
        }
    }

    /**
     * Navigates back to the root folder listing.
     */
    fun navigateBack() {
        // Runs in viewModelScope, so the navigation is cancelled if the view model is cleared
        // first; the destination is "/" whatever folder the file went to.
        viewModelScope.launch {
            getNavState().navigateToFolders("/")
        }
    }

    /**
     * Deletes the local copy of the file to upload.
     */
    fun cleanFileCache() {
        FileHelper.deleteFile(fileToUploadUri)
    }

    fun resetUploadState() {
        uploadModel.updateUploadStatus(UploadUiState.IDLE)
    }

    /**
     * Uploads the captured file.
     *
     * @param updatedFileName name to store the file under.
     * @param uploadToRoot whether to upload into the root folder.
     */
    internal fun uploadFile(updatedFileName: String, uploadToRoot: Boolean = false) {
        val folderName = getFolderNameToSaveInto()
        // Example: uploadToRoot true gives "/"; folder "Receipts" gives "/Receipts"; an empty
        // folder uses navState's latest folders path, which must be non-null.
        val path =
            if (uploadToRoot) {
                "/"
            } else {
                if (folderName.isEmpty()) {
                    val backStackRoute = navState.getFoldersLatestPath()!!
                    log.d(LOG_TAG, "current path is :: $backStackRoute")
                    backStackRoute
                } else {
                    "/$folderName"
                }
            }

        saveAsScreenModel.uploadFile(
            uri = getSaveAsCapturedUri(),
            newFileName = updatedFileName,
            parentPath = path,
            callback = { result, responseStatusCode ->
                if (result.isSuccess) {
                    // Success sets UPLOADED and failure sets FAILED with the response status code;
                    // in both cases the progress bar is hidden.
                    log.d(LOG_TAG, "onFileSaveClicked success")
                    getUploadModel().updateUploadStatus(UploadUiState.UPLOADED)
                    uploadProgressState.updateProgressBarVisibility(visibility = false)
                } else if (result.isFailure) {
                    getUploadModel().updateUploadStatus(UploadUiState.FAILED(responseStatusCode))
                    uploadProgressState.updateProgressBarVisibility(visibility = false)
                }
            },
            progressCallback = { totalFiles, totalFailures, totalUploaded ->
                uploadProgressState.updateProgressValues(
                    totalFiles,
                    totalFailures,
                    totalUploaded,
                )
            },
        )
        // These run as soon as saveAsScreenModel.uploadFile returns; the upload outcome reaches
        // the UI only through the callbacks above.
        resetDialogs()
        navigateBack()
    }

    /**
     * Creates the target folder and uploads the file into it.
     *
     * @param updatedFileName name to store the file under.
     */
    internal fun createFolderAndUpload(updatedFileName: String) {
        uploadModel.updateUploadStatus(UploadUiState.STARTED)

        val folderName = getFolderNameToSaveInto()
        // The folder is always created under "/", matching the "/$folderName" path uploadFile
        // builds afterwards by re-reading the folder argument.
        saveAsScreenModel.createFolder(
            folderName = folderName,
            currentPath = "/",
        ) { result ->
            if (result.isSuccess) {
                uploadFile(updatedFileName = updatedFileName)
                log.d(LOG_TAG, "$folderName successfully created")
            } else {
                // On failure the screen navigates back, the status returns to IDLE and the toast
                // flag is raised.
                log.d(LOG_TAG, "Folder creation was not successful")
                navigateBack()
                resetUploadState()
                showCreateFolderFailureToast = true
            }
        }
        // Clears the dialog flags right after createFolder is requested, so the create-folder
        // dialog closes while the result is pending.
        resetDialogs()
    }

    companion object {
        val LOG_TAG: String? = SaveAsScreenViewModel::class.simpleName
    }
}
