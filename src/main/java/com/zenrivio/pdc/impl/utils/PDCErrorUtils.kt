package com.zenrivio.pdc.impl.utils

import com.zenrivio.sdk.pdc.PDCError
import com.zenrivio.sdk.pdc.PDCManager
import com.zenrivio.sdk.pdc.PDCOtherError
import org.json.JSONObject

/**
 * Turns failed personal data cleanup responses into PDCErrors and hands them to listeners.
 */
object PDCErrorUtils {

    /**
     * The error of an HTTP status and its error body; the body's "message" is used when it is JSON
     * that holds one, the body itself otherwise.
     */
    fun getPDCError(code: Int, errorBody: String): PDCError {
        val message = try {
            JSONObject(errorBody).optString("message", errorBody)
        } catch (e: Exception) {
            errorBody
        }
        return PDCOtherError(code.toString(), message)
    }

    fun notifyFailure(listener: PDCManager.PDCListener, error: PDCError) {
        listener.onFailed(error)
    }
}
