/*
 * An event type with no fields, so only its class carries meaning.
 */
package com.android.mcafee.features

import com.android.mcafee.eventsbus.Event

class FeatureDataUpdated: Event()
