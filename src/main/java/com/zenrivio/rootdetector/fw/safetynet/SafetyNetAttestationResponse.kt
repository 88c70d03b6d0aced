/*
 * Decodes a JWS attestation result once, at construction, and reports whether the device passed
 * basic integrity. An empty input, a decode error, bad JSON or a missing field all leave the
 * answer true.
 */
package com.zenrivio.rootdetector.fw.safetynet

import com.android.mcafee.util.JWTUtils
import com.zenrivio.android.debug.McLog
import org.json.JSONException
import org.json.JSONObject

class SafetyNetAttestationResponse(jwsResponse: String) {
    private val payload: String = decodePayload(jwsResponse)

    private fun decodePayload(jwsResponse: String): String {
        McLog.d("SafetyNet.Resp", "decodePayload jwsResult: $jwsResponse")

        if (jwsResponse.isEmpty()) return ""

        var payload = ""

        try {
            // Keeps only the decoded body; any exception leaves the payload as an empty string.
            payload = JWTUtils().decoded(jwsResponse).body
        } catch (e: Exception) {
            // do nothing
        }

        return payload
    }

    @Throws(JSONException::class)
    private fun readBasicIntegrity(jsonObject: JSONObject): Boolean {
        // A missing basicIntegrity field counts as passing.
        return jsonObject.optBoolean("basicIntegrity", true)
    }

    fun deviceIntegrity(): Boolean {
        McLog.d("SafetyNet.Resp", "deviceIntegrity payload:$payload")
        // Starts at true, so an empty payload or a JSON error still reports true; only an explicit
        // false in the payload returns false.
        var basicIntegrity = true
        if (payload.isNotEmpty()) {
            try {
                val jsonObject = JSONObject(payload)
                basicIntegrity = readBasicIntegrity(jsonObject)
            } catch (e: JSONException) {
                McLog.e("SafetyNet.Resp", " error:${e.message}")
            }

        }

        McLog.d("SafetyNet.Resp", "BasicIntegrity: $basicIntegrity")

        return basicIntegrity

    }

}
