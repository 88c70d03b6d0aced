package com.zenrivio.dynamicbranding.event

import com.android.mcafee.eventsbus.Event

/**
 * Published when new dynamic branding content has been downloaded and applied.
 */
class EventDynamicBrandingSuccess : Event()
