package com.android.mcafee.productsettings

import com.android.mcafee.eventsbus.Event

/**
 * Event published on command when the product settings are updated
 */
class ProductSettingsUpdatedEvent : Event()
