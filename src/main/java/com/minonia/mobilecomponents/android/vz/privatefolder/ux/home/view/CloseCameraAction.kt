package com.minonia.mobilecomponents.android.vz.privatefolder.ux.home.view

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState

/**
 * No-argument callback that forwards to CameraState.closeCamera, for APIs that take () -> Unit.
 */
internal class CloseCameraAction(
    private val cameraState: CameraState
) : () -> Unit {
    override fun invoke() {
        cameraState.closeCamera()
    }
}
