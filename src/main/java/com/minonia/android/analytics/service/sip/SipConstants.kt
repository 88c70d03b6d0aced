/*
 * Shared "yes" and "no" string values, held in an interface's companion object.
 */
package com.minonia.android.analytics.service.sip

interface SipConstants {
    companion object {
        const val YES = "yes"
        const val NO = "no"
    }
}
