/*
 * Callbacks for a task's start, its successful end, or its failure with the exception.
 */
package com.torsavio.dsp.service.executor;

public interface ExecutorListener {

    void taskExecuted();

    void taskStarted();

    void taskFailed(Exception exception);
}
