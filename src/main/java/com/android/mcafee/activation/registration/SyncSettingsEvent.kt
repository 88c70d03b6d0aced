/*
 * An event with no fields, so publishing it carries nothing beyond its type.
 */
package com.android.mcafee.activation.registration

import com.android.mcafee.eventsbus.Event

class SyncSettingsEvent : Event()
