/*
 * Sets a breach's remediation status; only status carries @Expose, not breachRefId.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.google.gson.annotations.Expose
import com.zenrivio.sdk.dwm.model.Request

class RemediateBreachRequest(val breachRefId: String, @Expose val status: String) : Request() {
}
