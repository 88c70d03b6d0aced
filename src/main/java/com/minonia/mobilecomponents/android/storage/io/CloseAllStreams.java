/*
 * Closes every tracked stream in one call by delegating to the shared input collection and then
 * the output collection, with a log entry before each step.
 */
package com.minonia.mobilecomponents.android.storage.io;

import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Helper class to close all the stream inputs and outputs.
 *
 */

@Singleton
public class CloseAllStreams {

    private final Log mLog;
    private final StreamInputCollection mStreamInputCollection;
    private final StreamOutputCollection mStreamOutputCollection;

    @Inject
    public CloseAllStreams(Log log,
                           StreamInputCollection streamInputCollection,
                           StreamOutputCollection streamOutputCollection) {
        this.mLog = log;
        this.mStreamInputCollection = streamInputCollection;
        this.mStreamOutputCollection = streamOutputCollection;
    }

    /**
     * Input streams are handled before output streams, and if the input collection's
     * closeAndRemove throws, the output collection is not reached.
     */
    public void closeStreams() {
        mLog.d("StreamInputCollection.closeAndRemove()", "closing");
        mStreamInputCollection.closeAndRemove();
        mLog.d("StreamOutputCollection().closeAndRemove()", "closing");
        mStreamOutputCollection.closeAndRemove();
    }
}
