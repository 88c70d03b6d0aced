package com.zenrivio.sdk.vsm;

/**
 * A running signature update.
 */
public interface UpdateTask {
    UpdateState getState();

    void cancel();
}
