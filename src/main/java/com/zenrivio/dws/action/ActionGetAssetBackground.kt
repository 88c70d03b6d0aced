/*
 * Fetches assets in the background and only refreshes the DWS enrollment flags in AppStateManager,
 * with no LiveData to report to. run injects dependencies and returns early unless the ledger
 * records a successful registration. Otherwise it launches a coroutine whose StateFlow is
 * collected by BackgroundAssetResponseCollector, which cancels the coroutine after the first
 * value.
 */
package com.zenrivio.dws.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.AssetType
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionGetAssetBackground(application: Application, event: Event) :
    AndroidActionASync(application, event) {
    private val eventData: Map<String, Any?> = event.data

    internal var assetType: AssetType? = null

    @Inject
    @Named("Identity")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var repository: EinsteinRepository

    @Inject
    lateinit var appStateManager: AppStateManager

    @Inject
    lateinit var ledgerManager: LedgerManager

    override fun run() {
        super.run()
        (application as DWSComponentProvider)
                .getDWSComponent()
                .inject(this)

        // Read by BackgroundAssetResponseCollector; a missing or non-AssetType value stays null,
        // which still lets the flags update.
        assetType = eventData["type"] as? AssetType

        // Injection above must come first because ledgerManager is a lateinit field; without the
        // registration state nothing is fetched and the flags keep their old values.
        if (!isRegistrationSucceeded()){
            return;
        }
        coroutineScope.launch {
            repository.getAsset(
                    eventData["dwsMonitor"] as? Boolean,
                    assetType
            ).stateIn(this).collect(BackgroundAssetResponseCollector(this@ActionGetAssetBackground, this))
        }
    }

    private fun isRegistrationSucceeded(): Boolean{
        return ledgerManager.isStatePresent("registration_succeeded")
    }
}
