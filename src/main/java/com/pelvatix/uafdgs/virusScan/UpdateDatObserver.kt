/*
 * Turns UpdateObserver callbacks into ScanCompletion events for the completion lambda. On start it
 * sends a progress event and then a started event; on completion it sends the result code.
 */
package com.pelvatix.uafdgs.virusScan

import com.zenrivio.security.vsm.UpdateObserver
import com.pelvatix.uafdgs.completion.ScanCompletion
import timber.log.Timber

class UpdateDatObserver(
    private val completion: (ScanCompletion) -> Unit,
) : UpdateObserver {

    override fun onCompleted(result: Int) {
        Timber.d("-->updateDAT: onCompleted $result")
        completion(ScanCompletion.completed(result))
    }

    override fun onStarted() {
        Timber.d("-->updateDAT: onStarted")

        // Progress comes from the shared updateTask and is clamped to 0..100, so 130 becomes 100.
        // A null task, state or progress sends 0.
        with(completion) {
            invoke(
                ScanCompletion.progress(
                    VirusScanImpl.updateTask?.state?.progress?.coerceIn(0f, 100f) ?: 0f))
        }
        completion(ScanCompletion.started())
    }
}
