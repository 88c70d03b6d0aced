/*
 * Defines the manual upload states: three fixed stages plus FAILED, which carries an integer error
 * value.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.manualupload.state

sealed class UploadUiState {
    object IDLE: UploadUiState()
    object STARTED : UploadUiState()
    object UPLOADED : UploadUiState()

    data class FAILED(val error: Int): UploadUiState()

}
