package com.zenrivio.scan

import com.zenrivio.sdk.scan.Scanner

/**
 * A device scan manager that passes event-bus actions on to the handler of a running sub-scan.
 */
interface DeviceSubScanEventNotifyHandler {
    /** The running sub-scan of the scanner, or null when the device scan is not in progress. */
    fun getSubScanHandler(scanner: Scanner): DeviceSubScanEventNotifier?
}
