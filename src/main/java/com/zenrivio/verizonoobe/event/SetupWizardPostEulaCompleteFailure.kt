/*
 * Payload-free events bus type; it carries nothing beyond its class.
 */
package com.zenrivio.verizonoobe.event

import com.android.mcafee.eventsbus.Event

class SetupWizardPostEulaCompleteFailure() : Event() {
}
