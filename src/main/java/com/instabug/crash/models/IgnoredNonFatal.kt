/*
 * Holds one ignored-non-fatal rule: event name, message regex, app versions and generation
 * strategy. The rule is stored under short JSON keys. fromJson replaces all four fields and toJson
 * writes them back. equals and hashCode compare the same four fields by value, so two rules with
 * identical data count as duplicates in sets and maps.
 */
package com.instabug.crash.models

import com.google.android.gms.internal.mlkit_vision_text_common.a_2
import com.instabug.library.internal.storage.cache.Cacheable
import com.instabug.library.util.InstabugSDKLogger
import org.json.JSONArray
import org.json.JSONObject

const val EVENT_NAME_KEY = "en"
const val EVENT_MESSAGE_KEY = "em_regex"
const val GENERATION_STRATEGY_KEY = "gs"
const val APP_VERSIONS_KEY = "app_versions"
internal class IgnoredNonFatal(
    en: String? = null,
    emRegex: String? = null,
    appVersions: List<String>? = null,
    gs: String? = null
) : Cacheable {
    var en: String? = en
        private set
    var emRegex: String? = emRegex
        private set
    var appVersions: List<String>? = appVersions
        private set
    var gs: String? = gs
        private set

    override fun fromJson(modelAsJson: String?) {
        modelAsJson?.let { jsonAsString ->
            try {
                JSONObject(jsonAsString).apply {
                    en = optString(EVENT_NAME_KEY, null)
                    emRegex = optString(EVENT_MESSAGE_KEY, null)
                    gs = optString(GENERATION_STRATEGY_KEY, null)
                    // A missing or non-array "app_versions" becomes an empty list, not null. An
                    // element that getString rejects throws an exception, which sends parsing to
                    // the catch block below.
                    appVersions = optJSONArray(APP_VERSIONS_KEY)?.let { jsonAsAppVersions ->
                        return@let List(jsonAsAppVersions.length()) { jsonAsAppVersions.getString(it) }
                    } ?: listOf()
                }
            } catch (e: Exception) {
                // On failure every field is cleared, so the object never keeps a mix of old and
                // partly parsed values. appVersions is left as an empty list.
                en = null
                emRegex = null
                gs = null
                appVersions = listOf()
                a_2.v(
                    e,
                    StringBuilder("something went wrong while parsing ignored nonFatal from json object"),
                    "IBG-Core"
                )
            }
        } ?: run {
            // A null input resets the fields the same way a parse failure does.
            en = null
            emRegex = null
            gs = null
            appVersions = listOf()
        }
    }

    override fun toJson(): String {
        return try {
            JSONObject().apply {
                // org.json's put removes the key when the value is null, so null fields are left
                // out of the output instead of being written as JSON null.
                put(EVENT_NAME_KEY, en)
                put(EVENT_MESSAGE_KEY, emRegex)
                // A null appVersions is written as an empty array, so the "app_versions" key is
                // always present.
                put(
                    APP_VERSIONS_KEY,
                    appVersions?.let { JSONArray(it) }
                        ?: JSONArray()
                )
                put(GENERATION_STRATEGY_KEY, gs)
            }.toString()


        } catch (e: Exception) {
            InstabugSDKLogger.e(
                "IBG-Core",
                "something went wrong while parsing ignored nonFatal json object"
            )
            e.message ?: "unknown error"
        }

    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is IgnoredNonFatal) {
            false
        } else {
            en == other.en && emRegex == other.emRegex && appVersions == other.appVersions && gs == other.gs
        }
    }

    /**
     * The hash combines the same four fields that equals compares, so rules that are equal also
     * have equal hashes. For example, with every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = en?.hashCode() ?: 0
        result = 31 * result + (emRegex?.hashCode() ?: 0)
        result = 31 * result + (appVersions?.hashCode() ?: 0)
        result = 31 * result + (gs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "IgnoredNonFatal(en=$en, emRegex=$emRegex, appVersions=$appVersions, gs=$gs)"


}
