/*
 * A Callable that runs either the close routine or the cleanse routine on a MonitoringDataStore
 * and returns that routine's result to the submitter.
 */
package com.instabug.library.sessionreplay.monitoring;

import java.util.concurrent.Callable;

public final class SessionMonitoringTask implements Callable {
    public final int type;
    public final MonitoringDataStore monitor;

    public SessionMonitoringTask(MonitoringDataStore monitor, int type) {
        this.type = type;
        this.monitor = monitor;
    }

    @Override
    public final Object call() {
        int taskType = this.type;
        MonitoringDataStore dataStore = this.monitor;
        // Type 0 closes the data store. Every other value cleanses it.
        switch (taskType) {
            case 0:
                return MonitoringDataStore.closeFrom(dataStore);
            default:
                return MonitoringDataStore.cleanseFrom(dataStore);
        }

    }

}
