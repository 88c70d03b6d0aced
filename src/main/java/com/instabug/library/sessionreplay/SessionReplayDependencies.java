/*
 * Works as a service locator for session replay. Each getter returns one collaborator, covering
 * ordered execution, storage and directories, networking and syncing, monitoring and
 * configuration. Components can then take this single interface instead of each dependency
 * separately.
 */
package com.instabug.library.sessionreplay;

import com.instabug.library.InstabugNetworkJob;
import com.instabug.library.core.eventbus.V3SessionSyncResultEventBus;
import com.instabug.library.internal.filestore.FileOperation;
import com.instabug.library.sessionreplay.configurations.SessionReplayConfigurations;
import com.instabug.library.sessionreplay.monitoring.SessionReplayMonitoring;
import com.instabug.library.util.threading.OrderedExecutorService;
import com.instabug.library.visualusersteps.ReproCapturingProxy;

public interface SessionReplayDependencies {

    OrderedExecutorService getExecutorService();

    ReproCapturingProxy getReproCapturingProxy();

    SessionReplayMonitoring getMonitoring();

    /**
     * Returns the directories object even though the getter is named for a session processor.
     */
    SessionReplayDirectories getSessionProcessor();

    FileOperation getFileOperation();

    ReplayTrigger getTaskRunner();

    SessionReplayStorage getStorage();

    InstabugNetworkJob getNetworkJob();

    /**
     * The return type is LogSyncer even though the getter is named for an event handler.
     */
    LogSyncer getEventHandler();

    SessionReplayStateListener getListener();

    V3SessionSyncResultEventBus getSyncEventBus();

    SessionReplayConfigurations getConfigurations();
}
