/*
 * Extends DvConfigurable with the settings sync needs: an auth-token flag, repository and user URI
 * fragments, a timeline date constant, and data-recovery switch, batch size and retry count.
 */
package com.minonia.mobilecomponents.android.clientsync.configurable

import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

interface ClientSyncConfigurable : DvConfigurable {

    var NSID_RETROFIT_DV: Int

    // Date Time Constants
    val timelineDateUnknown: Long

    fun getAuthTokenIfNeeded(): Boolean

    val uriRepository: String

    val uriUser: String


    fun getDataRecoveryEnabled(): Boolean

    fun getDataRecoveryBatchSize(): Int

    fun getDataRecoveryRetryCount(): Int
}
