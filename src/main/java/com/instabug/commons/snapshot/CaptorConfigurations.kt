/*
 * Holds a captor's scheduler plus getters for the context and saving directory. The getters run
 * again on each property read, so either value may be null.
 */
package com.instabug.commons.snapshot

import android.content.Context
import java.io.File
import java.util.concurrent.ScheduledExecutorService

internal class CaptorConfigurations(
    private val ctxGetter: () -> Context?,
    private val savingDirectoryGetter: () -> File?,
    val scheduler: ScheduledExecutorService,
) {
    val ctx: Context?
        get() = ctxGetter()

    val savingDirectory: File?
        get() = savingDirectoryGetter()
}
