package com.zenrivio.vsm.events

import com.zenrivio.vsm.events.base.EventVSMScanBaseEvent

/**
 * Published when a signature (DAT) update starts; it carries the data the update was requested
 * with.
 */
class EventVSMOnUpdateStarted : EventVSMScanBaseEvent()
