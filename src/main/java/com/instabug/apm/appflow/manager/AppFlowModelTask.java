/*
 * Wraps one AppFlowManagerImpl call and its TimeCaptureBoundModel in a Runnable, so the call
 * happens only when run executes; the kind given at construction picks which static helper
 * receives both.
 */
package com.instabug.apm.appflow.manager;

import com.instabug.apm.model.TimeCaptureBoundModel;

public final class AppFlowModelTask implements Runnable {
    public final int kind;
    public final AppFlowManagerImpl manager;
    public final TimeCaptureBoundModel model;

    public AppFlowModelTask(AppFlowManagerImpl appFlowManagerImpl, TimeCaptureBoundModel timeCaptureBoundModel, int i) {
        this.kind = i;
        this.manager = appFlowManagerImpl;
        this.model = timeCaptureBoundModel;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppFlowManagerImpl.invokeSetAttribute(manager, model);
                return;
            case 1:
                AppFlowManagerImpl.invokeEndFlow(manager, model);
                return;
            // Any kind other than 0 or 1, such as 2 or -1, falls here and starts a flow.
            default:
                AppFlowManagerImpl.invokeStartFlow(manager, model);
                return;
        }
    }
}
