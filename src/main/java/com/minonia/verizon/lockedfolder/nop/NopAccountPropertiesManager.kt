/*
 * Satisfies AccountPropertiesManager with no account handling: the update methods do nothing, and
 * both getters return -1 whatever the state. @Singleton gives one shared instance per injection
 * scope.
 */
package com.minonia.verizon.lockedfolder.nop

import com.bridato.syncdrive.android.model.nab.utils.AccountPropertiesManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NopAccountPropertiesManager @Inject constructor() : AccountPropertiesManager {
    override fun checkAndUpdateAccountProperties() {}

    /**
     * Returns the constant -1; nothing is read or stored.
     */
    override fun getNabSyncInterval(): Int {
        return -1
    }

    override fun getServerStatusCode(): Int {
        return -1
    }

    override fun setMergeAccountMessageInfo(clientStatusCode: Int, serverStatusCode: Int) {}

    override fun updateAccountSummary() {}
}
