/*
 * Open Event2 subtype with no members; SdkSimpleEvent extends it.
 */
package com.zenrivio.sdk.e

import com.android.mcafee.eventsbus.Event2

open class SdkEvent : Event2()
