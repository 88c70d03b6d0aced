/*
 * Only adds a debug log after the inherited run, so execution, executor choice and completion work
 * as in ActionAsync.
 */
package com.android.mcafee.eventsbus.actions

import androidx.annotation.Keep

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.fw.eventbus.debug.Debug

@Keep
open class ActionBackgroundRun(
    event: Event,
    completed: ((event: Event) -> Unit)? = null
) : ActionAsync(event, completed) {
    override fun run() {
        super.run()
        Debug.d("ActionBackground", "Called backgorund async action run")
    }
}
