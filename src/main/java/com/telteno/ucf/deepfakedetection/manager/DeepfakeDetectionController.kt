package com.telteno.ucf.deepfakedetection.manager

import androidx.lifecycle.LiveData
import com.telteno.ucf.pedestal.interfaces.listener.DetectionListener

/**
 * Drives the deepfake detection feature: whether it is active, the listener of the host app and
 * the state of the request in progress.
 */
interface DeepfakeDetectionController {
    fun setActive(active: Boolean)

    fun setListener(listener: DetectionListener)

    fun observePasswordChanged(): LiveData<Boolean>

    fun observeRequestState(): LiveData<Boolean>

    fun setRequestInProgress(disabled: Boolean)

    fun isRequestInProgress(): Boolean

    /** Clears the request in progress, if any. */
    fun reset()
}
