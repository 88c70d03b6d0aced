/*
 * Keeps whether the camera is shown in Compose state, and when a capture result arrives, passes
 * its URI with the pending file name and folder to save-as navigation. Callers set fileName and
 * folderToSaveInto before the result comes in, and closing the camera clears both.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel

import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState
import javax.inject.Inject
import javax.inject.Singleton

/**
 * CameraViewModel
 */
@Singleton
class CameraViewModel @Inject constructor(
    private val log: Log,
    private val navState: HomeNavState
) : CameraState {

    /**
     * Backed by Compose mutable state, so composables that read cameraState recompose when
     * launchCamera or closeCamera changes it.
     */
    private val cameraStateHolder = mutableStateOf(false)
    override val cameraState: Boolean
        get() = cameraStateHolder.value
    override var fileName: String = ""
    override var folderToSaveInto: String = ""


    override fun isCameraShown(): Boolean {

        return cameraState
    }

    override fun launchCamera() {
        setCameraState(true)
    }

    override fun closeCamera() {
        setCameraState(false)
        reset()
    }

    override fun handleCameraResult(capturedImageUri: Uri) {
        // These are copied into locals first because closeCamera below calls reset, which sets
        // both fields to empty before navigation would read them.
        val fileName = this.fileName
        val folderToSaveInto = this.folderToSaveInto
        closeCamera()
        log.d(LOG_TAG, "handleCameraResult with fileName: $fileName and folderToSaveInto: $folderToSaveInto")
        navState.navigateToSaveAs(
            uri = capturedImageUri,
            folderToSaveInto = folderToSaveInto,
            saveAsFileName = fileName
        )
    }

    companion object {
        val LOG_TAG: String = CameraViewModel::class.java.simpleName
    }

    internal fun reset() {
        this.fileName = ""
        this.folderToSaveInto = ""
    }


    fun setCameraState(
        cameraState: Boolean
    ) {
        this.cameraStateHolder.value = cameraState
    }

} // End CameraViewModel
