/*
 * Each invocation sends a new Event.Trigger to the receiver's eventSink; the action keeps no state
 * of its own.
 */
package com.telteno.sdk.fssdk.internal.pdc

import com.telteno.sdk.fssdk.internal.personaldatacleanup.PersonalDataCleanupSdkImpl
import com.telteno.sdk.fssdk.internal.event.Event

internal class OnDisabledAction(private val receiver: PersonalDataCleanupSdkImpl) : () -> Unit {
  override fun invoke() {
    this.receiver.eventSink.send(Event.Trigger())
  }
}
