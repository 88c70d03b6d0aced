/*
 * Declares a callback that receives each session replay event.
 */
package com.instabug.library.sessionreplay;

import com.instabug.library.sessionreplay.model.SessionReplayEvent;

public interface SessionReplayEventListener {

    void onEvent(final SessionReplayEvent event);
}
