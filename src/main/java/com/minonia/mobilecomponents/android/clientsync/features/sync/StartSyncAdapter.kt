/*
 * Starts a sync of vault content through one of three paths chosen by RequestSyncType. It can
 * start SyncAdapterIntentService with an explicit intent, call SyncAdapterHelper.onPerformSync
 * directly on the current thread, or ask ContentResolver.requestSync for the app's sync account
 * and authority. Each path carries a Bundle holding the repository name. All but the direct
 * service path also have setValuesInBundle add the request id, the sync headers with an
 * Authorization token, and the base URL taken from the ClientSyncConfigurable. An INITIAL request
 * first cancels any sync already active for the same account and authority.
 */
package com.minonia.mobilecomponents.android.clientsync.features.sync

import android.accounts.Account
import android.content.ContentResolver
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.R
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterIntentService
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.constants.SyncClientHeaders
import com.minonia.mockable.android.content.IntentFactory
import javax.inject.Inject

/**
 * This class has methods to start an Android sync adapter.
 */
class StartSyncAdapter @Inject constructor(
    private val log: Log,
    private val context: Context,
    private val intentFactory: IntentFactory,
    private val syncAdapterHelper: SyncAdapterHelper
) {

    /**
     * Account and authority are rebuilt from string resources on each call, so every
     * ContentResolver call here uses the same pair.
     */
    private fun getAccount(): Account {
        return Account(
            context.getString(R.string.client_sync_nab_account_name),
            context.getString(
                R.string.client_sync_nab_account_type
            )
        )
    }

    private fun getAuthorities(): String =
        context.getString(R.string.client_sync_vault_content_authority)

    /**
     * set values in bundle to construct the intent.
     *
     * @param settingsBundle
     * to set values inside
     */
    private fun setValuesInBundle(
        settingsBundle: Bundle,
        requestId: String?,
        clientSyncConfigurable: ClientSyncConfigurable
    ) {
        // Marks the sync manual and expedited, so requestSync runs it ahead of queued syncs and
        // regardless of the automatic sync settings.
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)

        settingsBundle.putString("vault_sunc_request_id", requestId)

        val headers = SyncClientHeaders.getHeaderMapForSync(clientSyncConfigurable)
        // Adds or overwrites the Authorization entry of the header map with the formatted
        // short-lived token. Every header is then copied into the bundle under its own name.
        headers["Authorization"] =
            SyncClientHeaders.tokenFormatter(clientSyncConfigurable.shortLivedToken)

        for ((key, value) in headers) {
            settingsBundle.putString(key, value)
        }
        log.d(LOG_TAG, "buildHeadersInBundle :%s", settingsBundle)
        // Written after the headers, so a header named vault_sync_url would be replaced by the
        // base URL.
        settingsBundle.putString(
            "vault_sync_url",
            SyncClientHeaders.getBaseUrlInString(clientSyncConfigurable)
        )
    }

    /**
     * This method will start the service SyncAdapterIntentService
     *
     * @param settingsBundle
     * Bundle
     */
    internal fun startSyncAdapterService(
        settingsBundle: Bundle,
        requestId: String?,
        clientSyncConfigurable: ClientSyncConfigurable
    ) {
        log.d(LOG_TAG, "startSyncAdapterService()")
        try {
            val backup =
                intentFactory.create(context, SyncAdapterIntentService::class.java)
            // The bundle is filled before putExtras copies it into the intent, since values added
            // afterwards would not reach the service.
            setValuesInBundle(settingsBundle, requestId, clientSyncConfigurable)
            backup.putExtras(settingsBundle)
            context.startService(backup)
        } catch (e: Exception) {
            log.e(
                LOG_TAG,
                "Exception at startService(SyncAdapterIntentService.class)",
                e
            )
        }
    }

    /**
     * Start an Android sync adapter to sync up the contents
     *
     */
    fun sync(
        requestId: String?,
        requestSyncType: RequestSyncType,
        clientSyncConfigurable: ClientSyncConfigurable,
        repositoryName: String?
    ): Boolean {
        if (requestSyncType == RequestSyncType.INITIAL) {
            // for an INITIAL request, cancel a sync adapter that is already active
            if (ContentResolver.isSyncActive(getAccount(), getAuthorities())) {
                log.d(LOG_TAG, "sync(), cancel active sync")
                ContentResolver.cancelSync(getAccount(), getAuthorities())
            }
        }

        // A fresh bundle is made on each call, and a null repositoryName is stored as a null
        // string.
        val b = Bundle()
        b.putString("repository_name", repositoryName)

        when (requestSyncType) {
            RequestSyncType.INITIAL -> {
                startSyncAdapterService(b, requestId, clientSyncConfigurable)
            }
            // standalone sync,  no add sync request
            RequestSyncType.STANDALONE -> {
                // Runs the sync synchronously on the caller's thread with a new, empty SyncResult
                // whose outcome is not inspected here.
                setValuesInBundle(b, requestId, clientSyncConfigurable)
                // simply call onPerformSync directly
                syncAdapterHelper.onPerformSync(b, SyncResult())
            }
            else -> {
                setValuesInBundle(b, requestId, clientSyncConfigurable)
                // DATA_CHANGED stores false, and every other type that reaches this branch stores
                // true, since INITIAL is handled above.
                b.putBoolean(
                    "vault_sync_to_refresh_ui", !(requestSyncType == RequestSyncType.DATA_CHANGED ||
                            requestSyncType == RequestSyncType.INITIAL)
                )
                log.d(
                    LOG_TAG,
                    "startSyncAdapterService(), ContentResolver.requestSync(%s, %s, %s)",
                    getAccount(),
                    getAuthorities(),
                    b
                )
                ContentResolver.requestSync(getAccount(), getAuthorities(), b)
            }
        }
        // True on every path, including when starting the service failed.
        return true
    }

    companion object {
        private const val LOG_TAG = "StartSyncAdapter"
    }
}
