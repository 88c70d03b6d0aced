package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * [Event] to download dynamic branding
 */
class EventDownloadDynamicBranding : Event()
