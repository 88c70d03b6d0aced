/*
 * Fetches the user's assets for an event-bus action and reports the first result through the
 * action's LiveData. run injects dependencies and reads the requested AssetType and monitor flag
 * from the event data. It then launches a coroutine that turns the repository flow into a
 * StateFlow and hands it to AssetResponseCollector. The collector calls back into
 * updateEnrollmentState for untyped or EMAIL requests, posts a status bundle, and cancels the
 * coroutine after the first value.
 */
package com.zenrivio.dws.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.dws.dagger.DWSComponentProvider
import com.zenrivio.dws.einstein.EinsteinRepository
import com.zenrivio.dws.einstein.data.APIResponse
import com.zenrivio.dws.einstein.data.AssetResponse
import com.zenrivio.dws.einstein.data.AssetType
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ActionGetAsset(application: Application, eventWithLiveData: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, eventWithLiveData) {
    private val eventData: Map<String, Any?> = eventWithLiveData.data

    /**
     * Read by AssetResponseCollector to decide whether enrollment flags are refreshed; it stays
     * null when the event has no "type" entry or the entry is not an AssetType.
     */
    internal var assetType: AssetType? = null

    @Inject
    @Named("Identity")
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var repository: EinsteinRepository

    @Inject
    lateinit var appStateManager: AppStateManager

    override fun run() {
        // Injection must happen before any lateinit field below is touched, and the application
        // must implement DWSComponentProvider or the cast throws.
        super.run()
        (application as DWSComponentProvider)
                .getDWSComponent()
                .inject(this)

        assetType = eventData["type"] as? AssetType

        // Inside launch, this is the new coroutine's scope, so stateIn ties the StateFlow to it
        // and the collector's cancel ends both; collecting a StateFlow never finishes on its own.
        coroutineScope.launch {
            repository.getAsset(
                    eventData["dwsMonitor"] as? Boolean,
                    assetType
            ).stateIn(this).collect(AssetResponseCollector(this, this@ActionGetAsset))
        }
    }

    internal fun updateEnrollmentState(response: APIResponse<AssetResponse>) {
        // True when any asset has ownerValidated true, while null data or assets give false; for
        // assets [email unvalidated, phone validated] this flag becomes true but the primary OTP
        // flag below stays false.
        appStateManager.isUserEnrolledForDWS = !(response.data?.assets?.filter { (it.meta.ownerValidated == true) }.isNullOrEmpty())
        // Needs an EMAIL-type asset whose email matches the stored email, ignoring case, that is
        // also owner-validated.
        appStateManager.isPrimaryEmailOTPVerifiedDone =
                !(response.data?.assets?.filter { it.meta.type.equals(AssetType.EMAIL.value, ignoreCase = true) }
                        ?.filter { it.value.email.equals(appStateManager.email, ignoreCase = true) }
                        ?.filter { it.meta.ownerValidated == true }.isNullOrEmpty()
                        )
    }
}
