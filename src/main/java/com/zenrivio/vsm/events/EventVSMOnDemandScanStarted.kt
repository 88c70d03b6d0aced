package com.zenrivio.vsm.events

import com.zenrivio.vsm.events.base.EventVSMScanBaseEvent

/**
 * Published when an on-demand scan starts; it carries the data the scan was requested with.
 */
class EventVSMOnDemandScanStarted : EventVSMScanBaseEvent()
