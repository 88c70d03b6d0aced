package com.zenrivio.vsm.ui.vsm

/**
 * Scan notification options
 * includeScanEvents : scan events
 * includeThreatsEvent : threat events
 * includeDatEvents : dat events
 */
data class ScanNotificationOptions(
    var includeScanEvents: Boolean,
    var includeThreatsEvent: Boolean,
    var includeDatEvents: Boolean
)
