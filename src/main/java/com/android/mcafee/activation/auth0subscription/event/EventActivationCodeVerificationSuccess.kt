/*
 * Event subclass with no payload; only its type distinguishes it.
 */
package com.android.mcafee.activation.auth0subscription.event

import com.android.mcafee.eventsbus.Event

class EventActivationCodeVerificationSuccess : Event() {
}
