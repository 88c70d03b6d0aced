/*
 * A state listener that can also be given another state listener to hold.
 */
package com.instabug.library.sessionreplay;

public interface NestedStateListener extends SessionReplayStateListener {

    void setListener(final SessionReplayStateListener listener);
}
