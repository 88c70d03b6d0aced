package com.zenrivio.pps.settings.events

import com.android.mcafee.eventsbus.Event

/**
 * Published by the settings manager; its data carries the setting key or the result codes.
 */
class ApplySettingsFailure : Event()
