/*
 * Declares a callback that is told whether session replay is now enabled.
 */
package com.instabug.library.sessionreplay;

public interface SessionReplayStateListener {

    void onStateChanged(boolean isEnabled);
}
