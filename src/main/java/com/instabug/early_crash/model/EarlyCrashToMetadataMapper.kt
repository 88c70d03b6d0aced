/*
 * Turns an uploaded early crash and the server's reply into crash metadata. The temporary token
 * comes from the "id" field of a string response body. The error name and description come from an
 * "error" object held as JSON text inside the crash's "title". User attributes are turned into
 * strings. Any parse failure is reported and yields null.
 */
package com.instabug.early_crash.model

import com.instabug.commons.logging.getOrReportError
import com.instabug.commons.utils.hasRateLimitedPrefix
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.map.Mapper
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.extenstions.toMap
import kotlin.Pair
import org.json.JSONObject

/** Early crash response state to metadata mapper instance. **/
internal class EarlyCrashToMetadataMapper :
    Mapper<Pair<JSONObject, RequestResponse?>, CrashMetadata?> {

    override fun map(from: Pair<JSONObject, RequestResponse?>): CrashMetadata? = runCatching {
        // Without a response, or without a string body that carries an "id", no metadata is made.
        val temporaryToken = from.second?.getTemporaryToken() ?: return null
        val error = from.first.getError()

        CrashMetadata(
            temporaryToken,
            error?.getName().orEmpty(),
            "Crash",
            error?.getDescription(),
            from.first.getUserAttributes(),
            temporaryToken.hasRateLimitedPrefix()
        )
    }.getOrReportError(
        null,
        "Failed to map EarlyCrash to CrashMetadata",
        true
    )

    private fun JSONObject.getDescription(): String? = getNullableString("message")

    private fun JSONObject.getError(): JSONObject? =
        getNullableString("title")?.let {
            // The title must itself be JSON text: {"error":{"name":"X","message":"m"}} gives name
            // X and description m. A title that is not JSON throws, and the whole map returns
            // null.
            JSONObject(it).optJSONObject("error")
        }

    private fun JSONObject.getName(): String? = getNullableString("name")

    private fun JSONObject.getNullableString(key: String): String? =
        runCatching { getString(key) }.getOrNull()

    private fun RequestResponse.getTemporaryToken(): String? =
        (responseBody as? String)?.let { JSONObject(it).getNullableString("id") }

    private fun JSONObject.getUserAttributes(): Map<String, String>? = this
        .optJSONObject("user_attributes")
        ?.toMap()
        ?.mapValues { it.value.toString() }

    companion object
}
