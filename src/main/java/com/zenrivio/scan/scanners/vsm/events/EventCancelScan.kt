package com.zenrivio.scan.scanners.vsm.events

import com.zenrivio.vsm.ui.events.EventVSMBase

/** Asks the VSM engine to cancel the running on-demand scan. */
class EventCancelScan : EventVSMBase()
