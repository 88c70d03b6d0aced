package com.torsavio.dsp.service.executor;

/**
 * This is a runnable task that includes numerical thread id. This is used by the
 * ExecutorService
 */

public interface Task {
    /**
     * Run the Runnable with the given ID
     *
     * @param tid
     */
    public void run(int tid);
}
