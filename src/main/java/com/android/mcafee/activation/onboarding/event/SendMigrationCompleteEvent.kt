/*
 * Event bus event with no fields; its class alone identifies it.
 */
package com.android.mcafee.activation.onboarding.event

import com.android.mcafee.eventsbus.Event

class SendMigrationCompleteEvent() : Event() {
}
