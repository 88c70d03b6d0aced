package com.instabug.library.sessionreplay

import com.instabug.library.sessionreplay.model.SessionReplayEvent

/**
 * Passes each session replay log to the underlying [store].
 *
 * @property store The store the logs are handed to.
 */
internal class SessionLogSink(
    private val store: SessionReplayEventListener
) : LogConsumer<SessionReplayEvent> {

    override fun invoke(log: SessionReplayEvent) {
        // The same as appendLog, so the sink can be used as a function value.
        appendLog(log)
    }

    fun appendLog(log: SessionReplayEvent) {
        store
            .onEvent(log)
    }
}
