package com.telteno.ucf.identity.api

import com.telteno.ucf.identity.model.IdentityFailure
import com.telteno.ucf.pedestal.interfaces.result.Outcome
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/** Reads the error body of a failed identity request. */
object ErrorBodyParser {
    /**
     * The body's "code" and "message" (also inside an "error" object); a body that is not JSON
     * becomes a request failure with the raw text.
     */
    fun parse(body: ResponseBody, transactionId: String): Outcome.Failure<IdentityFailure> {
        val text = body.string()
        return try {
            val json = JSONObject(text)
            val error = json.optJSONObject("error") ?: json
            Outcome.Failure(
                IdentityFailure.ServerError(
                    error.optString("code").takeIf { it.isNotEmpty() },
                    error.optString("message").takeIf { it.isNotEmpty() },
                    transactionId
                )
            )
        } catch (e: JSONException) {
            Outcome.Failure(IdentityFailure.RequestFailed(text, transactionId))
        }
    }
}
