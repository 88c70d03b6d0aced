/*
 * Extends AsyncAction so it carries an Application with the event, and passes the optional
 * completion callback through unchanged.
 */
package com.zenrivio.sdk.application

import android.app.Application
import androidx.annotation.Keep
import com.android.mcafee.eventsbus.Event2
import com.zenrivio.sdk.async.AsyncAction

@Keep
open class ApplicationAsyncAction(
    val application: Application,
    event: Event2,
    override val completed: ((Event2) -> Unit)? = null
) : AsyncAction(event, completed)
