/*
 * A subscriber that is given a Future for the replay link and a ready listener, and is told
 * through onLinkReady when the link is available.
 */
package com.instabug.library.sessionreplay;

import com.instabug.library.OnSessionReplayLinkReady;
import com.instabug.library.core.eventbus.eventpublisher.Subscriber;

import java.util.concurrent.Future;

public interface SessionReplayLinkSubscriber extends Subscriber {

    void setLinkFuture(Future future);

    void setLinkReadyListener(OnSessionReplayLinkReady listener);

    void onLinkReady();

    abstract class Defaults {

        /**
         * Empty body, so calling it registers nothing.
         */
        public static void registerDefaults(SessionReplayLinkSubscriber subscriber) {
        }

    }
}
