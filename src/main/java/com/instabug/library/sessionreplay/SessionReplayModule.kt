/*
 * Builds a SessionLogSink around the given event listener; by default the listener is the store
 * from SessionReplayServiceLocator.
 */
package com.instabug.library.sessionreplay

import com.instabug.library.logscollection.LogCollector
import com.instabug.library.sessionreplay.di.SessionReplayServiceLocator

interface SessionReplayModule : LogCollector {
    companion object Factory {
        fun create(
            store: SessionReplayEventListener = SessionReplayServiceLocator.Providers.getStore(),
        ): SessionLogSink = SessionLogSink(store)
    }
}
