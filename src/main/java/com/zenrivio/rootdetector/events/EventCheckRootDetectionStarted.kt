package com.zenrivio.rootdetector.events

import com.android.mcafee.eventsbus.Event

/**
 * Published when a root detection (SafetyNet attestation) starts.
 */
class EventCheckRootDetectionStarted : Event()
