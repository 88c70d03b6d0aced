/*
 * Holds an AppFlowManagerImpl and an int kind as a Runnable; run passes only the manager to one of
 * three static helpers chosen by kind, so the call happens whenever the Runnable executes.
 */
package com.instabug.apm.appflow.manager;

public final class AppFlowTask implements Runnable {
    public final int kind;
    public final AppFlowManagerImpl manager;

    public AppFlowTask(AppFlowManagerImpl appFlowManagerImpl, int i) {
        this.kind = i;
        this.manager = appFlowManagerImpl;
    }

    @Override
    public final void run() {
        int i = this.kind;
        AppFlowManagerImpl appFlowManagerImpl = this.manager;
        switch (i) {
            case 0:
                AppFlowManagerImpl.invokeStart(appFlowManagerImpl);
                return;
            case 1:
                AppFlowManagerImpl.invokeOnStateChanged(appFlowManagerImpl);
                return;
            // Every kind except 0 and 1 ends here.
            default:
                AppFlowManagerImpl.invokeOnNewAppLaunch(appFlowManagerImpl);
                return;
        }
    }
}
