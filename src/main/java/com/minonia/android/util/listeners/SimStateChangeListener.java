/*
 * Listener that reacts to SIM state broadcasts from SimState by reading the state string from the
 * intent extras. When the state is LOADED it starts NabUtil's MDN change check thread once. An
 * ABSENT state re-arms that, so the next LOADED starts it again. listen() and forget() add or
 * remove it with SimState and set the isListening flag that SimState checks before each dispatch.
 */
package com.minonia.android.util.listeners;

import android.content.Intent;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SimStateChangeListener implements SimState.Listener {

    private static final String LOG_TAG = "SimStateChangeReceiver";

    protected static final String SIM_STATE_EXTRAS_KEY = "ss";
    protected static final String SIM_STATE_EXTRAS_VALUE_LOADED = "LOADED";
    protected static final String SIM_STATE_EXTRAS_VALUE_ABSENT = "ABSENT";

    private final Log mLog;
    private final NabUtil mNabUtil;
    private final SimState simState;
    private boolean isListening = false;

    /**
     * True from the first LOADED until an ABSENT; it keeps repeated LOADED broadcasts from
     * starting more threads.
     */
    protected boolean isSimLoadedThreadStarted;

    @Inject
    public SimStateChangeListener(Log log, NabUtil nabUtil, SimState simState) {
        mLog = log;
        mNabUtil = nabUtil;
        this.simState = simState;
    }

    /**
     * Clearing the flag stops delivery even before the posted removal runs, since dispatch skips
     * listeners that are not listening.
     */
    public void forget() {
        simState.removeListener(this);
        isListening = false;
    }

    @Override
    public boolean isListening() {
        return isListening;
    }

    /**
     * The flag is set right after the add is posted, and before that post runs on the looper, so
     * the add sees the listener as listening.
     */
    public void listen() {
        simState.addListener(this);
        isListening = true;
    }

    @Override
    public void onSimStateChanged(Intent intent) {
        // getStringExtra gives null when the extra is missing; the equals calls are made on the
        // constants, so null matches neither branch and changes nothing.
        String simState = intent.getStringExtra(SIM_STATE_EXTRAS_KEY);
        mLog.e(LOG_TAG, "SimStateChangeListener onSimStateChanged() SimState: %s",simState);
        if (SIM_STATE_EXTRAS_VALUE_LOADED.equals(simState)) {
            // Example: LOADED, LOADED, ABSENT, LOADED starts the thread twice, on the first and
            // last LOADED.
            if (!isSimLoadedThreadStarted) {
                isSimLoadedThreadStarted = true;
                mNabUtil.startCheckMDNChangeThread();
            }
        } else if (SIM_STATE_EXTRAS_VALUE_ABSENT.equals(simState)) {
            // Any state other than LOADED or ABSENT leaves the flag as it is.
            isSimLoadedThreadStarted = false;
        }
    }

}
