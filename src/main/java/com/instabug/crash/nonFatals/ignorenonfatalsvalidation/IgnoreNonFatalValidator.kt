/*
 * Contract for deciding whether a non-fatal's attributes and fingerprint match an ignore rule.
 */
package com.instabug.crash.nonFatals.ignorenonfatalsvalidation

import org.json.JSONObject

interface IgnoreNonFatalValidator {

    fun validateIgnoreNonFatalResponse(
        jsonObject: JSONObject,
        fingerPrint: JSONObject?
    ): Boolean
}
