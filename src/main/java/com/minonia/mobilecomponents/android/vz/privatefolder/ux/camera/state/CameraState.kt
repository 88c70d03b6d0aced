/*
 * Contract for a camera state holder: a shown flag, the pending file name and folder, and launch,
 * close and result-handling calls.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state

import android.net.Uri

/**
 * Camera state interface
 */
interface CameraState {
    val cameraState: Boolean
    var fileName: String
    var folderToSaveInto: String

    fun isCameraShown(): Boolean
    fun launchCamera()
    fun closeCamera()
    fun handleCameraResult(capturedImageUri: Uri)


}
