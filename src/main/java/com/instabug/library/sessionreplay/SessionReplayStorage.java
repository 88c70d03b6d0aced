/*
 * Declares persistence for session replay metadata. It stores and deletes sessions, reads them by
 * id or all at once, and sets the state of one session or moves a list of sessions from one state
 * to another.
 */
package com.instabug.library.sessionreplay;

import java.util.List;

public interface SessionReplayStorage {

    void storeSession(final SRSessionMetadata session);

    void deleteSession(final String sessionId);

    void updateSessionState(
            final String sid,
            final String state
    );

    void updateSessionsState(
            final List sessionIds,
            final String fromState,
            final String toState
    );

    List getSessionsByIds(
            final String... sessionIds
    );

    List getAllSessions();
}
