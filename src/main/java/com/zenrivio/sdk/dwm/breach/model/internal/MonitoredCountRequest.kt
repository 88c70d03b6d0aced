/*
 * Filters for a monitored count request, each nullable and starting null.
 */
package com.zenrivio.sdk.dwm.breach.model.internal

import com.zenrivio.sdk.dwm.model.Request

class MonitoredCountRequest : Request() {

    var enrollmentId: String? = null
    var enrollmentType: String? = null
    var remediationStatus: String? = null
}
