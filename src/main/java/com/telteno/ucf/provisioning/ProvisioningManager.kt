/*
 * Turns the provisioning source's responses into observable provisioning status and validity, and
 * adapts the source's entry stream into provisioning entries. For each response, buildStatus reads
 * the subscription state, the expiry and the model capabilities, and builds a ProvisioningStatus
 * that is pushed into statusEvents. A second coroutine derives validityEvents from every new
 * status. A response with no subscription leaves the last status in place, while reset clears it
 * to null, which then drives validity to false. Both collectors are launched on an IO scope from
 * the constructor.
 */
package com.telteno.ucf.provisioning

import android.content.Context
import com.telteno.ucf.interfaces.Clock
import com.telteno.ucf.interfaces.Provisioning
import com.telteno.ucf.interfaces.ProvisioningSource
import com.telteno.ucf.interfaces.doorman.DoormanResponse
import com.telteno.ucf.interfaces.provisioning.DualFeature
import com.telteno.ucf.interfaces.provisioning.Feature
import com.telteno.ucf.interfaces.provisioning.FeatureGroup
import com.telteno.ucf.interfaces.provisioning.FeaturePair
import com.telteno.ucf.interfaces.provisioning.Features
import com.telteno.ucf.interfaces.provisioning.ProvisioningEntry
import com.telteno.ucf.interfaces.provisioning.ProvisioningStatus
import com.telteno.ucf.logging.Log
import com.telteno.ucf.pedestal.interfaces.capabilities.Capability
import com.telteno.ucf.pedestal.interfaces.entries.Entry
import com.telteno.ucf.pedestal.interfaces.DeviceAdminEvents
import com.telteno.ucf.pedestal.interfaces.provisioning.ProvisioningState
import com.telteno.ucf.pedestal.interfaces.provisioning.ValidityStatus
import com.telteno.ucf.pedestal.interfaces.provisioning.ValidityStatus.ValidityLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.time.ZonedDateTime
import java.util.Date

/**
 * Provisioning interface implementation.
 */
class ProvisioningManager (
    private val context: Context,
    private val clock: Clock,
    private val source: ProvisioningSource,
    private val config: ProvisioningConfig
) : Provisioning {
    /**
     * Day threshold for validityOf: a valid subscription whose expiry is 5 or fewer days away
     * counts as expiring soon.
     */
    private val soonLimit = 5
    /**
     * With 3 or fewer days left the level is ExpiresVerySoon. This limit is checked before
     * soonLimit, so it wins whenever both match.
     */
    private val verySoonLimit = 3

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Seeded synchronously from the source's current response, so status has a value before the
     * collectors run. While this initializer runs, buildStatus still sees statusEvents as null.
     */
    val statusEvents = MutableStateFlow<ProvisioningStatus?>(buildStatus(source.response().value))

    override val status: StateFlow<ProvisioningStatus?>
        get() = statusEvents

    /**
     * Must be declared after statusEvents because isValid reads it, and declaration order sets
     * initialization order.
     */
    val validityEvents = MutableStateFlow(isValid())

    override val validity: StateFlow<Boolean>
        get() = validityEvents

    init {
        scope.launch {
            // collectLatest drops the handling of a response once a newer one arrives, so status
            // follows the latest response.
            source.response().collectLatest {
                statusEvents.emit(buildStatus(it))
            }
        }

        scope.launch {
            // Recomputes validity on every status change, including the null that reset sets.
            // Being StateFlows, both flows skip a value equal to the current one.
            statusEvents.collect {
                validityEvents.emit(isValid())
            }
        }
    }

    override fun onCapabilityChanged(capability: Capability) {
        // Capability changes are not handled here.
    }

    override fun reset() {
        // Setting status to null makes isValid treat the state as Undefined, so the validity
        // collector then emits false.
        config.reset()
        statusEvents.value = null
    }

    override fun entries(includeBuiltIn: Boolean): Flow<DeviceAdminEvents<String, ProvisioningEntry?>> {
        // Only the payload types change. Entries become ProvisioningEntry through toEntry, a null
        // optional value stays null, and failures and notices pass through with their reason or
        // message.
        return source.entries(includeBuiltIn).map {
            when (it) {
                is DeviceAdminEvents.Item ->
                    DeviceAdminEvents.Item<String, ProvisioningEntry?>(toEntry(it.value))
                is DeviceAdminEvents.OptionalItem ->
                    DeviceAdminEvents.OptionalItem<String, ProvisioningEntry?>(it.value?.let { value -> toEntry(value) })
                is DeviceAdminEvents.Failure<*> ->
                    DeviceAdminEvents.Failure(it.reason)
                is DeviceAdminEvents.Notice ->
                    DeviceAdminEvents.Notice(it.message)
            }
        }
    }

    /**
     * True when a provisioning state other than Undefined is known.
     */
    override fun isValid(): Boolean {
        // A null status counts as Undefined, so having no status means not valid.
        val state = statusEvents.value?.state ?: ProvisioningState.Undefined
        return state != ProvisioningState.Undefined
    }

    private fun  buildStatus(e: DoormanResponse?):  ProvisioningStatus? {
        // statusEvents is still null while the constructor builds the first status
        val data = e?.subscription() ?: return statusEvents?.value
        val state = parseState(data.state())
        // The expiry text must be an ISO-8601 zoned date-time, or ZonedDateTime.parse throws. A
        // missing value means no expiry.
        val expires = data.expires()?.let {
            Date.from(ZonedDateTime.parse(it).toInstant())
        }

        return ProvisioningStatus(
            state = state,
            validity = validityOf(state, expires),
            features = features(e)
        )
    }

    private fun validityOf(state: ProvisioningState, expires: Date?):  ValidityStatus {
        // The level starts as Undefined, and only the branches below change it.
        val status = ValidityStatus(
            level = ValidityLevel.Undefined,
            expires = expires
        )

        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (state) {
            ProvisioningState.Valid -> {
                if (expires == null) {
                    status.level = ValidityLevel.ValidContinuous
                } else {
                    // For example, 4 days left is above verySoonLimit but within soonLimit, so it
                    // gives ExpiresSoon. 6 days gives ValidPredefined, and 2 days gives
                    // ExpiresVerySoon.
                    val daysLeft = status.daysLeft(clock.now())
                    status.level = when {
                        daysLeft <= verySoonLimit -> ValidityLevel.ExpiresVerySoon
                        daysLeft <= soonLimit -> ValidityLevel.ExpiresSoon
                        else -> ValidityLevel.ValidPredefined
                    }
                }
            }
            ProvisioningState.Expired ->
                status.level = ValidityLevel.Expired
            // parseState never returns Invalid or Terminated, so for a status built by buildStatus
            // only Suspended reaches this branch.
            ProvisioningState.Suspended, ProvisioningState.Invalid, ProvisioningState.Terminated ->
                status.level = ValidityLevel.Suspended
            ProvisioningState.Undefined -> {
                // do nothing
            }
            else ->
                Log.w("FateProvisioningManager", "Unhandled state $state")
        }

        // Called once the level is settled, for every state including Undefined.
        status.refresh()
        return status
    }

    private fun features(e: DoormanResponse):  Features {
        // Without a model or its capabilities, every feature keeps the default from Features().
        val model = e.model() ?: return Features()
        val cap = model.capabilities() ?: return Features()
        // Arguments are positional, so their order decides which capability feeds which slot. A
        // flag is on only when its capability exists and is enabled. The first group's flag is on
        // if either second or third is enabled. tenth and twentySecond are placed after
        // twentyThird.
        return Features(
            Feature(cap.first()?.enabled == true),
            FeatureGroup(
                cap.second()?.enabled == true ||
                    cap.third()?.enabled == true,
                cap.fourth()?.enabled == true,
                cap.fifth()?.enabled == true,
                cap.sixth()?.enabled == true),
            Feature(cap.seventh()?.enabled == true),
            Feature(cap.eighth()?.enabled == true),
            Feature(cap.ninth()?.enabled == true),
            FeaturePair(
                cap.eleventh()?.enabled == true,
                cap.twelfth()?.enabled == true),
            Feature(cap.thirteenth()?.enabled == true),
            Feature(cap.fourteenth()?.enabled == true),
            Feature(cap.fifteenth()?.enabled == true),
            Feature(cap.sixteenth()?.enabled == true),
            Feature(cap.seventeenth()?.enabled == true),
            Feature(cap.eighteenth()?.enabled == true),
            Feature(cap.nineteenth()?.enabled == true),
            Feature(cap.twentieth()?.enabled == true),
            Feature(cap.twentyFirst()?.enabled == true),
            Feature(cap.twentyThird()?.enabled == true),
            Feature(cap.tenth()?.enabled == true),
            Feature(cap.twentySecond()?.enabled == true),
            DualFeature(
                cap.twentyFourth()?.enabled == true,
                cap.twentyFifth()?.enabled == true),
            Feature(cap.twentySixth()?.enabled == true)
        )
    }

    companion object {
        private fun parseState(value: String?): ProvisioningState {
            // Matching is exact and case-sensitive, so null or any other text, such as "Valid",
            // gives Undefined. The values suspended, terminated and invalid all collapse into
            // Suspended.
            return when (value) {
                "suspended", "terminated", "invalid" -> ProvisioningState.Suspended
                "expired" -> ProvisioningState.Expired
                "valid" -> ProvisioningState.Valid
                else -> ProvisioningState.Undefined
            }
        }

        private fun toEntry(entry: Entry): ProvisioningEntry {
            // Copies each variant's fields into the matching ProvisioningEntry variant, in the
            // same order.
            return when (entry) {
                is Entry.Record ->
                    ProvisioningEntry.Record(entry.id, entry.name, entry.count, entry.detail)
                is Entry.Link ->
                    ProvisioningEntry.Link(entry.first, entry.second)
                is Entry.Single ->
                    ProvisioningEntry.Single(entry.value)
                is Entry.Plain ->
                    ProvisioningEntry.Plain(entry.value)
            }
        }
    }
}
