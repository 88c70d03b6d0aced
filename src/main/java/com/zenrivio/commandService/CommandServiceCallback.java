package com.zenrivio.commandService;

import com.ixsarix.core.WSCommandCallback;

/**
 * The scheduler service as its tasks see it: an operation a task starts keeps the service alive
 * until the task ends it.
 */
public class CommandServiceCallback implements WSCommandCallback {

    private final CommandIntentServiceBase service;

    public CommandServiceCallback(CommandIntentServiceBase service) {
        this.service = service;
    }

    /** For callbacks that end the operation on another kind of service. */
    protected CommandServiceCallback() {
        this.service = null;
    }

    @Override
    public void operationStart(String tag, String message) {
        if (service != null) {
            service.operationStart(tag, message);
        }
    }

    @Override
    public void operationEnded(String tag, String message) {
        if (service != null) {
            service.operationEnded(tag, message);
        }
    }
}
