package com.android.mcafee.activation.eula.cloudservicecontext

/**
 * Updates the context of the EULA acceptance with the legal service.
 */
interface EulaContextService {

    fun updateEulatContext(listener: OnEulaContextUpdatedListener)

    fun interface OnEulaContextUpdatedListener {
        fun onEulaContextUpdated(isSuccess: Boolean)
    }
}
