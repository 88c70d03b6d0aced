package com.zenrivio.vsm.ui.events

/**
 * Event declaration to request the RTS scan, on demand scan report.
 *  Its a request type event.
 */

public class EventRequestVSMScanReport : EventVSMBase() {
}
