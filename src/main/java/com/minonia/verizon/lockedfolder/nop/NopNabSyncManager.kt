/*
 * Implements NabSyncManager with no sync behavior: the one real value is the injected
 * NabASyncHelper, which getNabASyncHelper returns unchanged. Every other method either does
 * nothing or returns false. Methods that take result objects never call them, so a caller waiting
 * on such a callback receives nothing.
 */
package com.minonia.verizon.lockedfolder.nop

import android.content.Intent

import com.minonia.nab.sync.NabASyncHelper
import com.minonia.nab.sync.NabPendingContactsResult
import com.minonia.nab.sync.NabResetResult
import com.minonia.nab.sync.NabSyncAccount
import com.minonia.nab.sync.NabSyncAccountResult
import com.minonia.nab.sync.NabSyncInformationResult
import com.minonia.nab.sync.NabSyncManager

import javax.inject.Inject

/**
 * The helper is the only state, fixed at construction and never replaced.
 */
class NopNabSyncManager @Inject constructor(private val nabASyncHelper: NabASyncHelper) : NabSyncManager {
    override fun getNabASyncHelper(): NabASyncHelper = nabASyncHelper
    override fun retrieveSyncAccounts(syncAccountResult: NabSyncAccountResult?) {}
    override fun selectSyncAccounts(accounts: List<NabSyncAccount?>?) {}
    /**
     * No sync is launched for any initiator type; false is returned.
     */
    override fun launchSync(syncInitiatorType: Int): Boolean = false
    override fun reset(resetResult: NabResetResult?) {}
    override fun free() {}
    override fun registerForPushNotification(token: String?) {}
    /**
     * The intent is not examined; false is returned for every push payload, including null.
     */
    override fun handlePushNotification(data: Intent?): Boolean = false
    /**
     * The three retrieve methods leave their result objects unused, so no count, contact list or
     * last-sync data is delivered.
     */
    override fun retrievePendingContactsCount(pendingResult: NabPendingContactsResult?) {}
    override fun retrievePendingContacts(pendingResult: NabPendingContactsResult?, accountName: String?) {}
    override fun retrieveLastSyncInformation(lastSyncResult: NabSyncInformationResult?, accountName: String?) {}
    /**
     * Reports that accounts are unsupported, no sync is running and there is nothing to cancel.
     */
    override fun supportAccounts(): Boolean = false
    override fun cancelSync(): Boolean  = false
    override fun isSyncInProgress(): Boolean = false
}
