/*
 * Keeps one shared manual-upload state that starts at IDLE; updateUploadStatus sets and logs each
 * new state, and observers collect it through the read-only uploadState.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state

import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class UploadModel @Inject constructor(private val log: Log) {

    private val uploadStatus = MutableStateFlow<UploadUiState>(UploadUiState.IDLE)
    val uploadState: StateFlow<UploadUiState> = uploadStatus.asStateFlow()

    fun updateUploadStatus(state: UploadUiState) {
        // A value equal to the current one, such as FAILED with the same error, does not re-notify
        // collectors.
        uploadStatus.value = state
        log.d(LOG_TAG, "updateUploadStatus is $state")
    }

    companion object {
        val LOG_TAG = UploadModel::class.simpleName
    }
}
