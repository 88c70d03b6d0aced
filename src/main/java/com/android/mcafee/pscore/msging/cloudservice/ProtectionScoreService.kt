package com.android.mcafee.pscore.msging.cloudservice

/**
 * Reads the protection score and recommendations of a device and uploads its user actions; results
 * come back on the listeners.
 */
interface ProtectionScoreService {

    fun getPScore(clientId: String, listener: OnPScoreFetchedListener)

    fun getRecommendation(clientId: String, listener: OnPScoreFetchedListener)

    fun uploadUserActions(clientId: String, listener: OnDataUploadedListener)

    interface OnPScoreFetchedListener {
        fun onPScoreFetched(jSonResponse: String)

        fun onError(httpStatusCode: Int, errorMessage: String)
    }

    interface OnDataUploadedListener {
        fun onSuccess()

        fun onError(httpStatusCode: Int, errorMessage: String)
    }
}
