package com.telteno.sdk.fssdk.internal.h

import com.telteno.sdk.fssdk.internal.events.SdkEvent

/** Consumes the event without further handling. */
internal suspend fun ignoreEvent(event: SdkEvent?) {
}
