package com.zenrivio.vsm.events

/**
 * Asks the VSM to cancel the running on-demand scan (handled by ActionVSMCancelScan).
 */
class EventCancelScan : EventVSMBase()
