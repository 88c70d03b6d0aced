/*
 * Payload-free progress marker event that relies only on the Event base class.
 */
package com.android.mcafee.activation.eula.event

import com.android.mcafee.eventsbus.Event

@Deprecated(message = "Not used after pre-Einstein onboarding flow")
class SyncEulaProgressEvent : Event()
