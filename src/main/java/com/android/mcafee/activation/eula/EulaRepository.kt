package com.android.mcafee.activation.eula

import androidx.lifecycle.LiveData

/**
 * The EULA links, their acceptance and their sync state.
 */
interface EulaRepository {

    fun getLicenceURL(): String

    fun getPrivacyURL(): String

    fun isEulaAccepted(): Boolean

    fun setEulaAccpeted(value: Boolean)

    fun syncEula(): LiveData<EulaSyncState>

    enum class EulaSyncState {
        IDLE,
        SYNC_PROGRESS,
        DONE
    }
}
