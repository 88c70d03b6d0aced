/*
 * Carries the Application next to the event and otherwise inherits ActionAsync's execution and
 * completion handling.
 */
package com.android.mcafee.eventsbus.actions.android

import android.app.Application

import androidx.annotation.Keep

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.ActionAsync

@Keep
open class AndroidActionASync(
    val application: Application,
    event: Event,
    override val completed: ((event: Event) -> Unit)? = null
) : ActionAsync(event, completed) {

}
