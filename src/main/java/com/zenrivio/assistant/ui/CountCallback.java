package com.zenrivio.assistant.ui;

/**
 * Receives a count read in the background, on the UI thread.
 */
public interface CountCallback {
    void updateCount(int count);
}
