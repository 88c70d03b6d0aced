/*
 * Runs each incoming analytics event through the configured pipeline. EventFilter checks the event
 * id, and an id that fails goes to rogue tracking. A known id has its attributes validated once
 * against the event's attribute rules and is then sent to each profile listed for it. For each
 * profile the data is enriched with the profile's catalog datasets and plugin attributes, stamped
 * with a creation time and a guid, selectively hashed and posted to that profile's plugin. Queued
 * events are drained on one dedicated thread, and an instance can serve as a Boolean property
 * delegate for JobQueue, where any assignment starts that drain.
 */
package com.zenrivio.solnovik.processor

import androidx.annotation.VisibleForTesting

import com.zenrivio.solnovik.AnalyticsContext
import com.zenrivio.solnovik.api.Keys
import com.zenrivio.solnovik.api.store.ContextAttributesStorage
import com.zenrivio.solnovik.data.AnalyticsDictionaryHelper
import com.zenrivio.solnovik.data.profiles.ProfileData
import com.zenrivio.solnovik.dataenrichment.DataEnricher
import com.zenrivio.solnovik.filter.EventFilter
import com.zenrivio.solnovik.hashing.HashingManager
import com.zenrivio.solnovik.internal.base.logging.AnalyticsLogging
import com.zenrivio.solnovik.jsonconfig.JsonConfiguration
import com.zenrivio.solnovik.messagequeue.JobQueue
import com.zenrivio.solnovik.profile.protocol.IProfile
import com.zenrivio.solnovik.rogue.RogueEventTracker
import com.zenrivio.solnovik.rulevalidator.DataValidator
import com.zenrivio.solnovik.throttling.ThrottleManager
import com.zenrivio.solnovik.utils.Utility

import java.util.concurrent.Executors

import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Processes events based on the JSON configuration: validates the attributes,
 * enriches the event, applies hashing and throttling and finally posts it
 * to the underlying profile plugins.
 */
internal class EventProcessor {

    /**
     * The single-thread executor makes queue-draining coroutines run one at a time; uninitialize
     * closes it.
     */
    private val counterContext: ExecutorCoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val scope = CoroutineScope(counterContext)
    /**
     * Assigned at the start of every processEvents call. postDataToPlugin and
     * enrichWithParticularDataSet read it, so calling them before any processEvents call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dataEnricher: DataEnricher

    /**
     * hashes the particular event attribute values
     */
    private fun applyHashing(event: HashMap<String, String>, attributeListTobeHashed: Set<String>, salt: String): HashMap<String, String> {
        AnalyticsLogging.d(TAG, "Hashed Attribute List:$attributeListTobeHashed")
        val filteredData = HashMap<String, String>()
        if (attributeListTobeHashed.isNotEmpty()) {
            val context = AnalyticsContext.getInstance().context
            for ((key, value) in event) {
                // Values carrying the validator's placeholder markers are skipped, so they stay
                // unhashed and keep their marker text in the event.
                if (attributeListTobeHashed.contains(key) && value != "[ruleMismatch]" &&
                    value != "[ruleError]" && value != "[not assigned]") {
                    filteredData[key] = value
                }
            }
            // The result holds only the selected attributes; postDataToPlugin overlays it on the
            // event with putAll, replacing the plain values under the same keys.
            return getHashingManager().applyHash(filteredData, context, salt)
        }
        // An empty hash set yields an empty map, so the caller's overlay changes nothing.
        return filteredData
    }

    /**
     * Attaches the creation time and a newly generated guid to the event.
     */
    private fun attachAdditionalInfo(event: HashMap<String, String>?, creationTime: String): HashMap<String, String>? {
        // A new guid is generated on every call, so each profile's posted event gets its own
        // hit_guid.
        val guid = Utility.generateGuid()
        event?.set("hit_creation_time", creationTime)
        event?.set("hit_guid", guid)
        return event
    }

    /**
     * Enrich the event with any plugin specific data.
     */
    private fun enrichWithPluginAttributes(
        iProfile: IProfile,
        event: HashMap<String, String>,
        dataSetItems: ArrayList<String>
    ): HashMap<String, String>? {
        // Plugin attributes are written after dataset enrichment, so on a key clash the plugin
        // value wins.
        val attributesToEnrich = dataEnricher.enrichEventWithParticularDataSet(event, dataSetItems)
        val pluginAttributes = iProfile.getPluginAttributes()
        if (pluginAttributes != null) {
            for ((key, value) in pluginAttributes) {
                attributesToEnrich[key] = value
            }
        }
        return attributesToEnrich
    }

    /**
     * Collects the catalog items of every dataset named by the profile. A null profile or null
     * datasets gives an empty list, datasets absent from the catalog are skipped, and items
     * repeated across datasets are kept twice.
     */
    private fun getDataItems(profileData: ProfileData?): ArrayList<String> {
        val dataItems = ArrayList<String>()
        if (profileData == null) {
            return dataItems
        }
        val dataSets = profileData.datasets ?: return dataItems
        val catalog = AnalyticsContext.getInstance().jsonConfiguration.catalog
        for (dataSet in dataSets) {
            val items = catalog.data[dataSet]
            items?.dataItems?.let {
                for (item in it) {
                    dataItems.add(item)
                }
            }
        }
        return dataItems
    }

    /**
     * Returns null when the profile is not in the configuration or has no transport; otherwise it
     * returns whatever the plugin manager gives for that transport name.
     */
    private fun getProfileWithName(profileName: String): IProfile? {

        val profile = AnalyticsContext.getInstance().jsonConfiguration.profile.data[profileName] ?: return null
        val pluginName = profile.transport?: return null
        return AnalyticsContext.getInstance().profilePluginManager.getProfilePlugin(pluginName)
    }

    private fun handleRogueEvent(event: HashMap<String, String>) {
        event[Keys.UNIQUE_IDENTIFIER.value]?.let {
            AnalyticsLogging.d("Rogue Event",
                it
            )
        }
        // Id, screen and interaction name may each be absent, in which case null is passed to the
        // tracker.
        val rogueEventTracker = RogueEventTracker()
        val eventID = event[Keys.UNIQUE_IDENTIFIER.value]
        val screenName = event[Keys.SCREEN.value]
        val eventName = event[Keys.Engagement.INTERACTIVE.value]
        rogueEventTracker.send(eventName, screenName, eventID)
    }

    private fun postDataToPlugin(
        iAnalyticsConfig: JsonConfiguration,
        profile: String,
        validatedEventData: Map<String, String>?,
        iProfile: IProfile,
        listOfAttributesToBeHashed: MutableSet<String>,
        eventId: String?,
        creationTime: String
    ) {
        val data = iAnalyticsConfig.profile.data
        val profileData = data?.get(profile)
        val profileDatasetItems = getDataItems(profileData)
        // Needs non-null validated data; the !! throws NullPointerException when processEvents
        // found no attribute rules for the event.
        val enrichedData = enrichWithParticularDataSet(validatedEventData!!, profileDatasetItems)
        AnalyticsLogging.d(TAG, "DataSet Items = $profileDatasetItems")
        var event = enrichWithPluginAttributes(iProfile, enrichedData, profileDatasetItems)
        event = attachAdditionalInfo(event, creationTime)
        if (eventId != null && event != null) {
            // Overwrites any hit_event_id the caller supplied with the id the event was resolved
            // to.
            event["hit_event_id"] = eventId
        }
        // Adds to the caller's set, so hashed items added for one profile stay in the set for the
        // later profiles of the same event.
        listOfAttributesToBeHashed.addAll(dataEnricher.getHashedDataItems(profileDatasetItems))
        val hashedEvent = event?.let {
            applyHashing(
                it,
                listOfAttributesToBeHashed,
                iAnalyticsConfig.globalConfig.data.salt
            )
        }
        // The hashed values replace the plain ones under the same keys before the event is posted.
        event?.putAll(hashedEvent!!)
        AnalyticsLogging.d(
            "Event_" + event?.get("hit_guid"),
            TAG + ": Enriched event: " + event
        )
        event?.let { iProfile.post(profile, it) }
    }

    @VisibleForTesting
    internal fun enrichWithParticularDataSet(
        validatedEventData: Map<String, String>, profileDatasetItems: ArrayList<String>
    ): HashMap<String, String> {
        // The cast requires the argument to actually be a HashMap; any other Map implementation
        // throws ClassCastException.
        return dataEnricher.enrichEventWithParticularDataSet(
            (validatedEventData as HashMap<String, String>?)!!, profileDatasetItems
        )
    }

    /**
     * Reads the device id from the context attribute storage,
     * hashed when the configuration asks for it.
     */
    val deviceId: String?
        get() {
            val jsonConfig = AnalyticsContext.getInstance().jsonConfiguration
            val deviceIdToHash = HashMap<String, String>()
            val plainDeviceId = HashMap<String, String>()
            val salt = jsonConfig.globalConfig.data.salt
            val context = AnalyticsContext.getInstance().context
            // A missing stored id becomes an empty string, which is then hashed or returned as is.
            deviceIdToHash["device_id"] = ContextAttributesStorage().get("device_id") ?: ""
            plainDeviceId["device_id"] = ContextAttributesStorage().get("device_id") ?: ""
            val rule =
                jsonConfig.dataItems.data["device_id"]?.rule
            // Hashing happens only when the configured device_id rule has hash set to true; a
            // missing item or rule means the plain value is returned.
            val deviceIdHashEnabled =
                rule?.hash ?: false
            val deviceId = if (deviceIdHashEnabled) getHashingManager().applyHash(
                deviceIdToHash, context, salt
            ) else plainDeviceId
            return deviceId["device_id"]
        }

    @VisibleForTesting
    internal fun getDataEnricher(): DataEnricher {
        return DataEnricher()
    }

    @VisibleForTesting
    internal fun getHashingManager(): HashingManager {
        return HashingManager()
    }

    /**
     * enriches the event with user attributes
     * applies rules, filter and finally post the event to underlying plugin
     *
     * @return true if the event was posted to at least one profile
     */
    fun processEvents(event: HashMap<String, String>): Boolean {
        // Becomes true once any profile receives the post.
        var flag = false
        // Keeps a creation time supplied by the caller; otherwise it formats the current time with
        // millisecond precision.
        val creationTime =  event["hit_creation_time"] ?: Utility.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSS")
        dataEnricher = getDataEnricher()
        val eventId = AnalyticsDictionaryHelper.getEventId(event)
        val isEventValid = EventFilter.isValid(eventId)
        AnalyticsLogging.d(TAG, "Event: $eventId  isValid event : $isEventValid")
        val jsonConfiguration = AnalyticsContext.getInstance().jsonConfiguration
        if (isEventValid) {
            val listOfData = jsonConfiguration
            val eventsFromJson = listOfData.events.data[eventId]
            val profileNames = eventsFromJson?.profileNames
            // With no configuration entry or no profiles, the call returns false and the event is
            // not sent to rogue tracking.
            if (eventsFromJson == null || profileNames == null || profileNames.isEmpty()) {
                AnalyticsLogging.e(TAG, "Event: $eventId does not have any profiles")
                return false
            }
            val listOfAttributesToBeHashed = mutableSetOf<String>()

            //getting hash values of particular event and adding same to list
            val attributeRules = eventsFromJson.attributeRules
            attributeRules?.let {
                for ((attributeName, value) in it) {
                    value?.let {
                        AnalyticsLogging.d(TAG, "hashed attributes:" + it.hash)
                        // Only an explicit true counts; a null or false hash flag leaves the
                        // attribute unhashed.
                        if (it.hash == true) {
                            listOfAttributesToBeHashed.add(attributeName)
                        }
                    }
                }
            }
            AnalyticsLogging.d(TAG, "Hashed attribute:$listOfAttributesToBeHashed")
            AnalyticsLogging.d(TAG, "Received Event :- $event")

            val eventIdFromHashMap = event["hit_event_id"]
            //validates the event attributes against the attribute rules of the event
            val validatedEventData = attributeRules?.let {
                // Validation runs once and the same result is shared by every profile; it stays
                // null when the event has no attribute rules.
                DataValidator.validateAttributes(event, it)
            }
            val priority = eventsFromJson.priority
            for (profile in profileNames) {
                //critical events are posted regardless of the throttle state
                if (priority == "Critical" || ThrottleManager.isProfileThrottled(profile)){
                    //get user profile by name
                    val iProfile = getProfileWithName(profile)
                    if (iProfile != null) {
                        postDataToPlugin(
                            jsonConfiguration,
                            profile,
                            validatedEventData,
                            iProfile,
                            listOfAttributesToBeHashed,
                            eventId,
                            creationTime)
                        flag = true
                    } else {
                        AnalyticsLogging.e(TAG, "Event: $eventId does not have any profile with the name : $profile")
                    }
                } else {
                    AnalyticsLogging.e(TAG, "Dropping Event: $eventId  for $profile as throttle value exceeded")
                }
            }
        } else {
            // An id that fails the filter is reported as a rogue event, and the call returns
            // false.
            handleRogueEvent(event)
        }
        return flag
    }

    fun processQueueEvents() {
        //if internal is not initialized dont do anything
        scope.launch {
            if (!AnalyticsContext.getInstance().isInitialized) {
                return@launch
            }
            // The queue size is checked again on every pass, so events enqueued during the drain
            // are also processed; a null dequeue is skipped.
            while (AnalyticsContext.getInstance().jobQueue.queueSize() > 0) {
                AnalyticsLogging.d(TAG, "Processing a event")
                synchronized(this) {
                    val event = AnalyticsContext.getInstance().jobQueue.dequeue()
                    event?.let {
                        try {
                            // A NullPointerException from processing is swallowed so one bad event
                            // does not stop the drain; that event has already been dequeued and is
                            // not retried.
                            processEvents(it)
                        } catch (e: NullPointerException) {
                            // ignore
                        }
                    }
                }
            }
        }
    }

    fun uninitialize() {
        // After the executor is closed and the scope is cancelled, later processQueueEvents calls
        // launch into a cancelled scope and do no work.
        counterContext.close()
        if (scope.isActive) {
            scope.cancel()
        }
    }

    companion object {
        private const val TAG = "EventProcessor"
    }

    private var isEventInQueue = false

    /**
     * Returns the isEventInQueue field when the delegated JobQueue property is read.
     */
    operator fun getValue(thisRef: JobQueue, property: KProperty<*>): Boolean {
        return isEventInQueue
    }

    operator fun setValue(thisRef: JobQueue, property: KProperty<*>, value: Boolean) {
        // The assigned value is ignored; any assignment starts a queue drain.
        processQueueEvents()
    }
}
