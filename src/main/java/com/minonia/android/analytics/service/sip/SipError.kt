/*
 * Error kinds for a missing SIP app key or a missing SIP URL.
 */
package com.minonia.android.analytics.service.sip

enum class SipError {
    MISSING_APP_KEY,
    MISSING_SIP_URL,
}
