package com.ixsarix.core;

import androidx.work.Data;

/**
 * Counts the operations a worker runs, so that it knows when the last one has ended. The
 * workers call operationStart when an operation begins and operationEnded, with the worker's
 * input data, when it is over.
 */
public interface OperationTracker {

    void operationStart(String tag, String msg);

    void operationEnded(String tag, String msg, Data data);
}
