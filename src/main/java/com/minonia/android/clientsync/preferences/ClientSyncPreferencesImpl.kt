package com.minonia.android.clientsync.preferences

import android.content.Context
import com.bridato.syncdrive.android.model.nab.utils.NabUtil
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences
import javax.inject.Inject

/**
 * Client-Sync SDK preferences implementation for the
 * [ClientSyncPreferences] interface.
 *
 * @property nabUtil instance of [NabUtil].
 *
 * @constructor creates an instance of [ClientSyncPreferencesImpl].
 */
class ClientSyncPreferencesImpl @Inject constructor(
    private val context: Context,
    private val nabUtil: NabUtil,
) : ClientSyncPreferences {

    /**
     * Client-Sync SDK preference implementation for the [getLcid]
     * function.
     *
     * It overrides the [getLcid] function in [ClientSyncPreferences]
     * interface.
     *
     * @return the current lcid information
     */
    override fun getLcid(): String = nabUtil.lcid
}
