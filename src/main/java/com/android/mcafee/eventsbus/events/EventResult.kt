/*
 * An event with a success flag that stays false until set.
 */
package com.android.mcafee.eventsbus.events

import com.android.mcafee.eventsbus.Event

open class EventResult : Event() {
    var isSuccess: Boolean = false
}
