package com.zenrivio.csp.event

import com.android.mcafee.eventsbus.Event

/**
 * Published by the cloud services (CSP) managers.
 */
class CSPInitializationProgressEvent : Event()
