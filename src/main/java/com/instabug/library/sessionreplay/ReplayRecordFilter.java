/*
 * An event listener that also decides, one event at a time, whether to record it.
 */
package com.instabug.library.sessionreplay;

import com.instabug.library.sessionreplay.model.SessionReplayEvent;

public interface ReplayRecordFilter extends SessionReplayEventListener {

    boolean shouldRecord(final SessionReplayEvent event);
}
