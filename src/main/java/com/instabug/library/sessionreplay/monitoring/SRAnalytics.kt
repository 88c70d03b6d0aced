/*
 * Holds one session's replay monitoring counters, drop counts, error messages and two flags, and
 * converts them to and from a flat JSON object with snake_case keys. toJson writes all twelve
 * properties, and SRAnalyticsParser.fromJson reads the same keys back, so a key renamed in one
 * place must be renamed in the other or that value falls back to its default on reload.
 */
package com.instabug.library.sessionreplay.monitoring

import com.instabug.library.internal.filestore.SerializableData
import com.instabug.library.util.extenstions.toMutableStringSet
import org.json.JSONArray
import org.json.JSONObject

internal data class SRAnalytics(
    val sessionId: String,
    var ibgLogsCount: Long = 0,
    var networkLogsCount: Long = 0,
    var userStepsCount: Long = 0,
    var screenshotsMetadataCount: Long = 0,
    var screenshotsCount: Long = 0,
    var samplingDrops: Long = 0,
    var sessionStorageViolationDrops: Long = 0,
    var screenshotsStorageViolationDrops: Long = 0,
    var aggregateStorageViolation: Boolean = false,
    val errors: MutableSet<String> = mutableSetOf(),
    var isSDKSampled: Boolean = false
) : SerializableData {

    companion object

    /**
     * Any exception raised while building the object is caught by runCatching, and the caller then
     * gets null instead of a partial object.
     */
    override fun toJson(): JSONObject? = runCatching {
        JSONObject().apply {
            put("session_id", sessionId)
            put("ibg_logs_count", ibgLogsCount)
            put("network_logs_count", networkLogsCount)
            put("user_steps_count", userStepsCount)
            put("screenshots_metadata_count", screenshotsMetadataCount)
            put("screenshots_count", screenshotsCount)
            put("sampling_drops", samplingDrops)
            put("session_storage_violation_drops", sessionStorageViolationDrops)
            put("screenshots_storage_violation_drops", screenshotsStorageViolationDrops)
            put("aggregate_storage_violation", aggregateStorageViolation)
            // The set's strings are written as a JSON array, and the parser reads them back from
            // the "errors" key.
            put("errors", JSONArray(errors))
            put("sdk_sampled", isSDKSampled)
        }
    }.getOrNull()

    object SRAnalyticsParser {
        // The result is null when session_id is missing, because data stays null and every later
        // assignment is skipped by the safe calls. Any other key that is absent keeps its
        // constructor default: for example {"session_id":"a"} gives all counts 0, no errors and
        // both flags false.
        fun fromJson(json: JSONObject): SRAnalytics? = runCatching {
            var data: SRAnalytics? = null
            if (json.has("session_id")) {
                data = SRAnalytics(json.optString("session_id"))
            }
            if (json.has("ibg_logs_count")) {
                // has() only checks that the key is present. A present value that is not numeric
                // still becomes 0 through optLong's fallback.
                data?.ibgLogsCount = json.optLong("ibg_logs_count")
            }
            if (json.has("network_logs_count")) {
                data?.networkLogsCount = json.optLong("network_logs_count")
            }
            if (json.has("user_steps_count")) {
                data?.userStepsCount = json.optLong("user_steps_count")
            }
            if (json.has("screenshots_metadata_count")) {
                data?.screenshotsMetadataCount = json.optLong("screenshots_metadata_count")
            }
            if (json.has("screenshots_count")) {
                data?.screenshotsCount = json.optLong("screenshots_count")
            }
            if (json.has("sampling_drops")) {
                data?.samplingDrops = json.optLong("sampling_drops")
            }
            if (json.has("session_storage_violation_drops")) {
                data?.sessionStorageViolationDrops = json.optLong("session_storage_violation_drops")
            }
            if (json.has("screenshots_storage_violation_drops")) {
                data?.screenshotsStorageViolationDrops = json.optLong("screenshots_storage_violation_drops")
            }
            if (json.has("aggregate_storage_violation")) {
                data?.aggregateStorageViolation = json.optBoolean("aggregate_storage_violation")
            }
            // Parsed errors are added to the default empty set rather than replacing it. A missing
            // or non-array value leaves the set empty.
            json.optJSONArray("errors")?.let { errors ->
                errors.toMutableStringSet()?.let { errors ->
                    data?.errors?.addAll(errors)
                }
            }
            if (json.has("sdk_sampled")) {
                data?.isSDKSampled = json.optBoolean("sdk_sampled")
            }
            // Any exception inside the block also yields null through getOrNull.
            data
        }.getOrNull()
    }
}
