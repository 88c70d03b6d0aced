/*
 * Final SdkEvent subtype with no members, usable as a concrete event.
 */
package com.zenrivio.sdk.e

class SdkSimpleEvent : SdkEvent()
