/*
 * Holds the two license configuration key names, each produced by passing a literal through a_2.d.
 */
package com.zenrivio.dwm.sdkfwc

import org.apache.html.dom.a_2

object DwmConfigKeys {
    val ONE_TIME_SCAN = a_2.d("max_breach_scan_allowed")
    val ONE_TIME_SCAN_PHONE = a_2.d("max_breach_scan_phone_allowed")
    fun values() = arrayOf(
        ONE_TIME_SCAN,
        ONE_TIME_SCAN_PHONE
    )
}
