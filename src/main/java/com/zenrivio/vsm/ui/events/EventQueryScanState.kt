package com.zenrivio.vsm.ui.events

/**
 * Event declaration to request the RTS scan, on demand scan state.
 */

public class EventQueryScanState : EventVSMBase() {
}
