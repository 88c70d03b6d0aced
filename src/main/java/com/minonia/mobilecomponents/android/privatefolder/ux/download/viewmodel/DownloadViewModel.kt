/*
 * Tracks the UI state of a download of folder items for a caller that supplies its own coroutine
 * scope. downloadItems sets the state to Downloading, hands the items and options to
 * DownloadModel, and maps each status the model reports to a result state, which is exposed
 * read-only through downloadState. Progress statuses only log and leave the state unchanged.
 * resetDownloadState puts the state back to Idle so a finished result can be cleared before the
 * next download.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.download.viewmodel

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.privatefolder.sdk.service.download.DownloadStatus
import com.minonia.mobilecomponents.android.privatefolder.ux.download.model.DownloadModel
import com.minonia.mobilecomponents.android.privatefolder.ux.download.state.DownloadUiState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns no coroutine scope; each download runs in the scope passed to downloadItems, so its
 * lifetime and cancellation follow that scope.
 */
class DownloadViewModel @Inject constructor(
    private val log: Log,
    private val downloadModel: DownloadModel
) {

    /**
     * Only this class writes the state; observers get the read-only view below, starting at Idle.
     */
    private val downloadUiState = MutableStateFlow<DownloadUiState>(DownloadUiState.Idle)

    val downloadState: StateFlow<DownloadUiState> = downloadUiState.asStateFlow()

    fun downloadItems(
        viewModelScope: CoroutineScope,
        itemsToDownload: List<FolderItem>,
        restore: Boolean = false,
        wifiOnly: Boolean = false
    ) {
        viewModelScope.launch {
            withContext(viewModelScope.coroutineContext) {
                // Set before the model call so observers see Downloading while the download runs.
                downloadUiState.value = DownloadUiState.Downloading

                // StateFlow keeps only the latest value, so each status mapped here replaces the
                // previous state.
                downloadModel.downloadItems(itemsToDownload, restore, wifiOnly) { downloadStatus ->
                    when (downloadStatus) {
                        is DownloadStatus.Completed -> {
                            downloadUiState.value = DownloadUiState.Completed
                            log.d(LOG_TAG, "DownloadStatus.Completed")
                        }
                        is DownloadStatus.Cancelled -> {
                            downloadUiState.value = DownloadUiState.Cancelled
                            log.d(LOG_TAG, "DownloadStatus.Cancelled")
                        }
                        is DownloadStatus.Error -> {
                            // Carries isOutOfSpace and reason so the UI can tell a full-storage
                            // failure apart from other errors.
                            downloadUiState.value = DownloadUiState.Error(
                                downloadStatus.isOutOfSpace,
                                downloadStatus.reason
                            )
                            log.d(LOG_TAG, "DownloadStatus.Error")
                        }
                        is DownloadStatus.MultipleFileProgress -> {
                            log.d(LOG_TAG, "DownloadStatus.MultipleFileProgress")
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Nothing calls this automatically; a Completed, Cancelled or Error state stays until the
     * caller resets it.
     */
    fun resetDownloadState() {
        downloadUiState.value = DownloadUiState.Idle
    }

    companion object {
        val LOG_TAG = "DownloadViewModel"
    }
}
