package com.zenrivio.commandService;

import androidx.work.Data;

/**
 * The scheduler worker as its tasks see it: operations a task starts are counted on the worker
 * and ended with the worker's input data.
 */
public class CommandCallback extends CommandServiceCallback {

    private final BaseWSWorker worker;
    private final Data data;

    public CommandCallback(BaseWSWorker worker, Data data) {
        this.worker = worker;
        this.data = data;
    }

    @Override
    public void operationStart(String tag, String message) {
        worker.operationStart(tag, message);
    }

    @Override
    public void operationEnded(String tag, String message) {
        worker.operationEnded(tag, message, data);
    }
}
