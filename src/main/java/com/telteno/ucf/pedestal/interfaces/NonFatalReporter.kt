package com.telteno.ucf.pedestal.interfaces

import com.telteno.upstream.NonFatalEvent

/** Reports failures that did not stop the app. */
interface NonFatalReporter {
    fun reportNonFatal(event: NonFatalEvent)
}
