package com.android.mcafee.activation.eula.cloudservicetrack

/**
 * Tracks the acceptance of the EULA with the legal service.
 */
interface TrackEulaService {

    fun trackEula(onTrackEulaCompleteListener: OnTrackEulaCompleteListener)

    fun interface OnTrackEulaCompleteListener {
        fun onTrackEulaComplete(isSuccess: Boolean)
    }
}
