package com.zenrivio.sdk.internal

/**
 * Turns safe browsing on or off and reports whether it is currently enabled.
 */
interface SafeBrowsingControllerInternal {
    // enable safe browsing component
    fun enableSB()

    // disable safe browsing component
    fun disableSB()

    // get status of safe browsing
    fun getSBStatus(): Boolean
}
