/*
 * Open Event2 subtype adding no members, so subclasses share this type.
 */
package com.zenrivio.sdk.e

import com.android.mcafee.eventsbus.Event2

open class SdkBroadcastEvent : Event2()
