/*
 * Declares a deprecated event type that adds nothing to Event.
 */
package com.android.mcafee.activation.registration.tokenregistration

import com.android.mcafee.eventsbus.Event

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class EventRegistrationSuccess : Event() {
}
