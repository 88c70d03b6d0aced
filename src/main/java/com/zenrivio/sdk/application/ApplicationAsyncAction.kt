package com.zenrivio.sdk.application

import android.app.Application
import androidx.annotation.Keep
import com.android.mcafee.eventsbus.Event
import com.zenrivio.sdk.async.AsyncAction

/**
 * Keep stops shrinking tools from removing or renaming this class.
 */
@Keep
internal open class ApplicationAsyncAction(
    val application: Application,
    event: Event,
    override val completed: ((Event) -> Unit)? = null
) : AsyncAction(event, completed)
