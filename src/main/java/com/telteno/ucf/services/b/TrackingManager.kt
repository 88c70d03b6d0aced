/*
 * Provides the tracking service on top of the Upstream analytics library. It forwards state,
 * action, event, metric and license calls, keeps the tracking flag and the last heartbeat time in
 * TrackingStorage, and strips query strings from URLs in event payloads. With fullInit, the
 * constructor registers this object as the event listener and consent provider, sets up Upstream
 * with app info, and collects the admin API state flow on an IO scope through ApiStateEmitter. It
 * then restores the stored tracking flag and emits a process-created event. sendHeartbeat reads
 * the previous heartbeat date, reports the time elapsed since then, and stores the current time
 * for the next call.
 */
package com.telteno.ucf.services.b

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.util.Patterns
import com.telteno.ucf.interfaces.TimeProvider
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.core.state.StateHolder
import com.telteno.ucf.pedestal.interfaces.ApiStateSource
import com.telteno.ucf.pedestal.interfaces.TrackingService
import com.telteno.ucf.pedestal.interfaces.events.PedestalEvent
import com.telteno.ucf.utils.DaylightUtils
import com.telteno.upstream.Metrics
import com.telteno.upstream.TrackingConsent
import com.telteno.upstream.UpstreamCallback
import com.telteno.upstream.UpstreamEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.FileWriter
import java.io.IOException
import java.net.URL
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * When operator is null, defaultOperator is used for both the app-info label and the AppInfo
 * object.
 */
class TrackingManager(
    private val context: Context,
    operator: String?,
    private val source: String,
    private val timeSource: TimeProvider,
    private val adminReceiver: ApiStateSource,
    private val fullInit: Boolean,
    private val writeAndroidId: Boolean,
    defaultOperator: String,
    private val sdkVersion: String?,
) : TrackingService, TrackingConsent.Provider, UpstreamEvents.Listener {
    private var accessibilityEvent: TrackingConstants? = null
    private var expiresAt: String? = null
    private var license: String? = null
    private val reportingPaused = false
    /**
     * Holds the tracking flag and the previous heartbeat date; on first run these read as false
     * and Date(0).
     */
    private val storage = TrackingStorage(context)

    private val debugMode = false
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {}

    /**
     * All Upstream setup happens only when fullInit is true; otherwise the other methods call
     * Upstream without this class having initialized it.
     */
    init {
        if (fullInit) {
            // initialize services
            UpstreamEvents.setListener(this)
            com.telteno.upstream.Upstream.initialize(context)

            // create Application Info object
            val appName = String.format(
                "App info. Source: %s Operator: %s",
                source,
                operator ?: defaultOperator
            )
            val appInfo = com.telteno.upstream.AppInfo(
                source, operator ?: defaultOperator,
                Locale.getDefault().language
            )
            com.telteno.upstream.Upstream.setAppInfo(appInfo)

            // Listen for API changes
            val api = adminReceiver.apiState()
            // The flow is collected in the background, so the constructor returns without waiting;
            // each emitted state reconfigures the backend through ApiStateEmitter.
            scope.launch {
                api.collect(ApiStateEmitter(this@TrackingManager))
            }
            TrackingConsent.register(this)

            // Restores the consent value last persisted by setTrackingAllowed, which is false if
            // it was never set.
            val trackingAllowed = storage.getBoolean(TrackingStorage.Key.TRACKING_ALLOWED)
            com.telteno.upstream.Upstream.setTrackingAllowed(trackingAllowed)

            // Start
            trackEvent("app_process_created_action", null, null, false)
        }

        // When writeAndroidId is set, the device ANDROID_ID overwrites android_id.txt in the app's
        // external files directory; a null or empty id writes nothing.
        if (writeAndroidId) {
            System.getProperty("WRITE_ANDROID_ID_TO_FILE")
            // write android id to file
            val androidId = Settings.Secure.getString(
                context.contentResolver, Settings.Secure.ANDROID_ID
            )

            val mPath = "${context.getExternalFilesDir(null)?.absolutePath}/android_id.txt"
            var outputStream: BufferedWriter
            if (androidId != null && !androidId.isEmpty()) {
                try {
                    outputStream = BufferedWriter(FileWriter(mPath, false))
                    outputStream.write(androidId)
                    outputStream.close()
                } catch (e: IOException) {
                    String.format("exception while writing to file, %s", e.toString())
                }

            }
        }
    }

    override fun trackState(key: String, json: JSONObject?) {
        com.telteno.upstream.Upstream.trackState(key, json, null, false)
    }

    @SuppressLint("MissingPermission")
    override fun setTrackingAllowed(enabled: Boolean) {
        // Persisting the flag before passing it to Upstream lets isTrackingAllowed and later
        // constructions see the same value.
        storage.putBoolean(TrackingStorage.Key.TRACKING_ALLOWED, enabled)
        com.telteno.upstream.Upstream.setTrackingAllowed(enabled)
    }

    override fun onPedestalEvent(event: PedestalEvent) {
    }

    override fun addCallback(changed: UpstreamCallback) {
        com.telteno.upstream.Upstream.addCallback(changed, false)
    }

    /**
     * Reads from storage rather than Upstream, so it returns the last value passed to
     * setTrackingAllowed, or false if none was passed.
     */
    override fun isTrackingAllowed(): Boolean {
        return storage.getBoolean(TrackingStorage.Key.TRACKING_ALLOWED)
    }

    override fun logError(key: String, message: String, throwable: Throwable) {
        String.format("%d: %s, %s. Throwable: ", Log.ERROR, key, message)
    }

    override fun trackAction(key: String, value: String, json: JSONObject?) {
        com.telteno.upstream.Upstream.trackAction(key, value, json, null, false)
    }

    /**
     * Builds a JSON body with license, expires_at and, if sdkVersion is non-null, sdk_version,
     * then sends it to Upstream as a LicenseInfo tagged v1.0. The fields license and expiresAt are
     * updated only when every put succeeds; on a JSONException the partly filled object is still
     * sent.
     */
    override fun setLicense(key: String, expiryDate: String) {
        val levContainer = JSONObject()
        try {
            levContainer.put("license", key)
            levContainer.put("expires_at", expiryDate)
            sdkVersion?.let {
                levContainer.put("sdk_version", it)
            }
            license = key
            expiresAt = expiryDate
        } catch (e: JSONException) {

        }
        val license = com.telteno.upstream.LicenseInfo("v1.0", levContainer)
        com.telteno.upstream.Upstream.setLicense(license)
    }

    private fun sanitize(json: JSONObject): JSONObject {
        val output = JSONObject()
        for (key in json.keys()) {
            try {
                var value = json[key]
                if (value is String) {
                    val str = value
                    if (str.isNotEmpty()) {
                        val matcher = Patterns.WEB_URL.matcher(str)
                        // Check if there is any match
                        if (matcher.find()) {
                            matcher.reset()
                            var index = 0
                            val sanitized = StringBuilder()
                            while (matcher.find()) {
                                // Copies the text between the end of the previous match and the
                                // start of this one unchanged.
                                sanitized.append(str.substring(index, matcher.start()))
                                sanitized.append(
                                    urlWithoutQuery(
                                        str.substring(
                                            matcher.start(),
                                            matcher.end()
                                        )
                                    )
                                )
                                index = matcher.end()
                            }
                            // Appends whatever follows the last URL.
                            if (index < str.length) {
                                sanitized.append(str.substring(index))
                            }
                            value = sanitized.toString()
                        }
                    }
                } else if (value is JSONObject) {
                    value = sanitize(value)
                }
                output.put(key, value)
            } catch (e: JSONException) {
                // If rebuilding the value throws, the original value is copied as it is; if that
                // also fails, the key is left out of the output.
                try {
                    // Ignore error, try to fallback with raw data.
                    output.put(key, json.get(key))
                } catch (ignored: JSONException) {

                }
            }
        }
        return output
    }

    override fun trackEvent(key: String, json: JSONObject?, callback: UpstreamCallback?, enforce: Boolean) {
        // A null payload is sent as an empty object, and every other payload passes through
        // sanitize before it reaches Upstream.
        val sanitized = json?.let { sanitize(it) } ?: JSONObject()
        com.telteno.upstream.Upstream.trackEvent(key, sanitized, callback, enforce)
    }

    private fun urlWithoutQuery(url: String): String {
        return try {
            val rawUrl = URL(url)
            rawUrl.protocol + "://" + rawUrl.host + rawUrl.path
        } catch (e: Exception) {
            url
        }
    }

    override fun flush() {
        com.telteno.upstream.Upstream.flush()
    }


    override fun log(level: Int, tag: String, message: String) {
        val logMessage = String.format("%d: %s, %s", level, tag, message)
    }

    /**
     * Sends a single gauge named malware_gauge carrying the infection count from value and the PUA
     * count from level, with an empty list as the first argument to sendMetrics.
     */
    override fun reportMalwareCounts(value: Int, level: Int) {
        val eventDetails = hashMapOf<String, Any>(
            "av_infection_count" to value,
            "av_pua_count" to level
        )

        val event = Metrics.Gauge("malware_gauge", eventDetails)
        val events = LinkedList<Metrics.Gauge>()
        events.add(event)

        com.telteno.upstream.Upstream.sendMetrics(
            LinkedList(),
            events
        )
    }

    /**
     * Reads data as alternating key and value entries, so ("a", 1, "b", true) gives
     * {"a":1,"b":true}. Parsing stops at the first key that is not a String, after logging an
     * error, and a trailing key with no value is dropped. Whatever has been built so far is
     * returned, including when a JSONException occurs.
     */
    override fun createJSONObject(vararg data: Any): JSONObject {
        var jsonContainer = JSONObject()
        try {
            var i = 0

            while (i < data.size) {
                val key: String? = if (data[i] is String) (data[i] as String) else null
                if (null == key) {
                    Logger.error(
                        "TrackingManager",
                        "createJSONObject(), key is null, but never should be null"
                    )
                    break
                }
                // The pre-increment moves i to the value slot; with ("a", 1, "b"), the second key
                // has no value and the loop ends here.
                if (!(data.size > ++i)) break
                when (data[i]) {
                    is Int -> jsonContainer.put(key, data[i] as Int)
                    is Double -> jsonContainer.put(key, data[i] as Double)
                    is Long -> jsonContainer.put(key, data[i] as Long)
                    is Boolean -> jsonContainer.put(key, data[i] as Boolean)
                    is String -> jsonContainer.put(key, data[i] as String)
                    is Date -> jsonContainer.put(key, data[i] as Date)
                    else -> jsonContainer.put(key, data[i] as Any)
                }
                // Steps past the value to the next key.
                i++
            }
        } catch (e: JSONException) {
            // just return whatever is created so far
            return jsonContainer
        }

        // return to caller
        return jsonContainer
    }
    /**
     * Takes the current state from the admin receiver and publishes it to the shared StateHolder.
     */
    override fun updateState() {
        val ac = adminReceiver.currentState()
        StateHolder.update(ac)
    }

    override fun reset() {
        storage.reset()
    }

    /**
     * Sends an enforced alive event carrying time_since_last_heartbeat in milliseconds, then
     * stores the current time as the previous heartbeat.
     */
    override fun sendHeartbeat() {
        // Heart Beat.
        val now = timeSource.now()
        val eventContainer = JSONObject()
        try {
            // The value -1 is reported when no earlier heartbeat exists, meaning the stored date
            // still equals the Date(0) default.
            var timeSinceLastPulse: Long = -1
            val placeholder = Date(0L)
            val previous = storage.getDate(TrackingStorage.Key.PREVIOUS_HEART_BEAT)
            if (previous != placeholder) {
                val pulse = Calendar.getInstance()
                pulse.time = previous

                val adminReceiver = Calendar.getInstance()
                adminReceiver.time = now
                // The reported gap is the raw millisecond difference plus the daylight-saving
                // offset difference computed for the two calendars; for two heartbeats five
                // minutes apart it is 300000 plus that offset difference.
                val adminTimeDifference = DaylightUtils.getDstOffsetDifference(pulse, adminReceiver)
                val deltaTime = adminReceiver.timeInMillis - pulse.timeInMillis
                timeSinceLastPulse = deltaTime + adminTimeDifference
            }
            eventContainer.put("time_since_last_heartbeat", timeSinceLastPulse)
        } catch (e: JSONException) {

        }

        // send HEART_BEAT event to remote
        com.telteno.upstream.Upstream.trackEvent("alive", eventContainer, null, true)

        // persist
        storage.putDate(TrackingStorage.Key.PREVIOUS_HEART_BEAT, now)
    }
}
