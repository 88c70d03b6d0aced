package com.zenrivio.command;

/**
 * Told by a {@link CommandTask} how its work goes: progress while it runs, then its result
 * (0 when the work timed out or was not confirmed).
 */
public interface CommandCallback {

    void onProgress(Integer progress);

    void onResult(Long result);
}
