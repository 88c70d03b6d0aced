/*
 * Runs one engine update through the UpdateManager fetched from VirusScanManager and turns that
 * manager's callbacks into an UpdateState and UpdateObserver calls. The constructor looks up the
 * manager. update() builds a request from the property store and the optional proxy, starts it,
 * and keeps the returned handle for cancel() and getState(). reportStart, reportProgress, onStatus
 * and reportFinish arrive from the manager and write the shared state object and updateError.
 * reportFinish ends the run by notifying the observer and detaching this listener. setProxy only
 * takes effect if called before update().
 */
package com.zenrivio.vsm.impl;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.mcs.McsUpdate;
import com.zenrivio.mcs.engine.McsEnv;
import com.zenrivio.sdk.vsm.UpdateObserver;
import com.zenrivio.sdk.vsm.UpdateProxy;
import com.zenrivio.sdk.vsm.UpdateState;
import com.zenrivio.sdk.vsm.UpdateTask;

import app.callback.UpdateManager;
import app.callback.VirusScanManager;

/**
 * This class defines internal used data structure of VirusScan Engine update operation
 * 
 * 
 */
public class UpdateTaskImpl implements UpdateTask, UpdateManager.UpdateListener {
    private UpdateObserver observer = null;
    /**
     * Error code passed to the observer when a run ends neither succeeded nor cancelled; update()
     * resets it to -3, and onStatus may lower it to -2 or -1.
     */
    private int updateError = -3;
    private VirusScanImpl2 properties = null;
    private UpdateManager updateManager = null;
    private int updateType = -1;
    /**
     * Stays null until update() runs with a manager present, so cancel() and getState() do nothing
     * with it before then.
     */
    private UpdateManager.UpdateTask2 updateHandle = null;
    /**
     * Single state object handed out by getState(); the manager callbacks and setState write into
     * it, so callers see later changes.
     */
    private UpdateStateImpl state = new UpdateStateImpl();
    private UpdateProxy proxy = null;

    private static final String TAG = "UpdateTaskImpl";

    public void setProxy(UpdateProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Returns null when no properties object was given; otherwise every request carries the update
     * type, two URLs, the peg number, the downgrade flag and the connect timeout from the property
     * store, plus a proxy only if one was set.
     */
    private UpdateManager.UpdateRequest buildUpdateParams() {
        VsmPropertyStore props = null;
        UpdateManager.UpdateRequest params = null;

        if (properties != null) {
            props = (VsmPropertyStore) properties.getProperties();
            McsEnv.McsProxy pxy = null;

            if (proxy != null) {
                pxy = new McsEnv.McsProxy();
                // Proxy type 2 selects SOCKS and any other value selects HTTP.
                pxy.mProxyType = (proxy.getProxyType() == 2) ? McsEnv.McsProxy.PROXY_TYPE.SOCKS
                        : McsEnv.McsProxy.PROXY_TYPE.HTTP;

                pxy.mAddress = proxy.getAddress();
                // SOCKS always gets SOCKS_NONE, and HTTP gets basic auth only for auth type 1; for
                // example, type 1 with auth 1 yields HTTP and HTTP_BASIC, while type 2 with auth 1
                // yields SOCKS and SOCKS_NONE.
                pxy.mAuthType = (McsEnv.McsProxy.PROXY_TYPE.SOCKS == pxy.mProxyType) ? McsEnv.McsProxy.AUTH_TYPE.SOCKS_NONE
                        : (proxy.getAuthType() == 1) ? McsEnv.McsProxy.AUTH_TYPE.HTTP_BASIC
                                : McsEnv.McsProxy.AUTH_TYPE.HTTP_NONE;
                pxy.mPort = proxy.getPort();
                pxy.mUserName = proxy.getUserName();
                pxy.mPassword = proxy.getPassword();
                McLog.INSTANCE.d(TAG, "Update with Proxy");

            }

            params = new UpdateManager.UpdateRequest(updateType, props.getInnerString("mcs.uv_dat_url"),
                    props.getInnerString("mcs.ml_dat_url"), null,
                    props.getInnerString("mcs.peg_number"), null, pxy,
                    props.getBoolean("mcs.allow_downgrade"),
                    props.getInt("com.zenrivio.vsm.mcs.update.connect.timeout"));

        }
        return params;
    }

    /**
     * call Mcs API to start the update operation
     */
    public void update() {
        McLog.INSTANCE.d(TAG, "update called");
        if (updateManager != null) {
            // Cleared before each start so a failure code from an earlier run is not reported for
            // this one.
            updateError = -3;
            updateHandle = updateManager.startUpdate(buildUpdateParams(), this);
            McLog.INSTANCE.d(TAG, "update api called");
        }
    }

    @Override
    public void onStatus(McsUpdate.Status status) {
        if (status == null)
            return;

        // Only statuses whose scanner ID is below 4 can change updateError; the rest are ignored
        // without logging.
        if (status.getScannerID() < 4) {
            int error = status.getUpdateStatus();
            if (error != 0) {
                // Codes -4 and -3 become -2, and -2 and -1 become -1; for example, status -4
                // leaves updateError at -2. Any other nonzero code leaves the previous value in
                // place.
                switch (error) {
                case -4:
                case -3: {
                    updateError = -2;
                    break;
                }

                case -2:
                case -1: {
                    updateError = -1;
                    break;
                }
                }
            }
            StringBuilder myStringBuilder = new StringBuilder("reportUpdateStatus called UpdateError:");
            myStringBuilder.append(updateError);
            String myString = myStringBuilder.toString();
            McLog.INSTANCE.d(TAG, myString);
        }
    }

    @Override
    public void reportFinish(UpdateManager.UpdateTask2 updateTask2, McsUpdate.Result result) {
        // The dat version is refreshed before the outcome is examined, whatever that outcome is.
        if (properties != null)
            properties.updateDatVersion();
        boolean isSuccess = (updateTask2.getState() == UpdateManager.UpdateState2.Succeeded);
        boolean isCancelled = (updateTask2.getState() == UpdateManager.UpdateState2.Canceled);

        // These numbers match the Succeeded, Canceled and Failed codes used by setState.
        if (isSuccess) {
            state.setStatus(7);
        } else if (isCancelled) {
            state.setStatus(5);
        } else {
            state.setStatus(6);
        }

        StringBuilder myStringBuilder = new StringBuilder("onFinish called isSuccess:");
        myStringBuilder.append(isSuccess);
        myStringBuilder.append(", isCancelled:");
        myStringBuilder.append(isCancelled);
        myStringBuilder.append(", updateError:");
        myStringBuilder.append(updateError);
        String myString = myStringBuilder.toString();
        McLog.INSTANCE.d(TAG, myString);

        // The observer gets 0 for success, 1 for cancel, and otherwise updateError, which is -3 if
        // no matching error status arrived during the run.
        if (observer != null) {
            if (isSuccess)
                observer.onCompleted(0);
            else if (isCancelled)
            {
                observer.onCompleted(1);
            }
            else{
                observer.onCompleted(updateError);
            }
        }
        // Detaches this listener once the run is over.
        updateManager.removeObserver(this);
    }

    /**
     * Set engine as update started
     */
    @Override
    public void reportStart(UpdateManager.UpdateTask2 updateTask2) {
        // The observer is told before the status moves to 1, the same code setState uses for
        // Connecting.
        if (observer != null)
            observer.onStarted();

        state.setStatus(1);
    }

    /**
     * Maps the manager's state to the numeric codes 1 to 7, in the order Connecting to Succeeded,
     * and sends any other state to 0.
     */
    private void setState(UpdateManager.UpdateState2 state2)
    {
        int status;
        switch (state2)
        {
            case Connecting:
                status=1;
                break;
            case Downloading:
                status=2;
                break;
            case Installing:
                status=3;
                break;
            case Canceling:
                status=4;
                break;
            case Canceled:
                status=5;
                break;
            case Failed:
                status=6;
                break;
            case Succeeded:
                status=7;
                break;
            default:
                status=0;
                break;
        }
        state.setStatus(status);
    }

    @Override
    public void reportProgress(UpdateManager.UpdateTask2 updateTask2) {
        // Every progress report first marks Downloading, then switches to Installing if the task
        // is in that state.
        state.setStatus(2);
        state.setProgress(updateTask2.getProgress());
        UpdateManager.UpdateState2 state2=updateTask2.getState();
        if (UpdateManager.UpdateState2.Installing == state2) {
            state.setStatus(3);
            StringBuilder myStringBuilder = new StringBuilder("Set Update state to : ");
            myStringBuilder.append(state.getStatus());
            String myString = myStringBuilder.toString();
            McLog.INSTANCE.d(TAG, myString);
        }
    }

    /**
     * constructor of UpdateTaskImpl class
     * 
     * @param context <code>Context</code> Application Context
     * @param updateType update type
     * @param properties security properties
     * @param observer observer
     */
    public UpdateTaskImpl(Context context, int updateType, VirusScanImpl2 properties, UpdateObserver observer) {
        this.observer = observer;
        this.properties = properties;
        this.updateType = updateType;

        // If no VirusScanManager instance is returned, updateManager stays null and update() does
        // nothing.
        VirusScanManager mgr = VirusScanManager.getInstance(context);
        if (mgr != null)
            updateManager = (UpdateManager) mgr.getManager("sdk:McsUpdateMgr");
    }

    /**
     * Cancel the current update operation.
     */
    @Override
    public void cancel() {
        StringBuilder myStringBuilder = new StringBuilder("Cancelling Update called :");
        myStringBuilder.append(updateHandle);
        String myString = myStringBuilder.toString();
        McLog.INSTANCE.d(TAG, myString);
        // Without a handle from update() there is nothing to cancel, and only the log line is
        // written.
        if (updateHandle != null) {
            McLog.INSTANCE.d(TAG, "Cancelling Update");
            updateHandle.cancel();
        }
    }

    /** {@inheritDoc} */
    @Override
    public UpdateState getState() {
        // With a live handle, the status is overwritten from the handle's current state, replacing
        // what the callbacks set; before update() the callback-set status is returned, 0 at first.
        if(updateHandle!=null){
            setState(updateHandle.getState());
        }
        return state;
    }
}
