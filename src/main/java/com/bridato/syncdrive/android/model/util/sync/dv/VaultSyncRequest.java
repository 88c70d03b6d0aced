/*
 * Runs one data-changed sync through VaultSyncManager and reports how it ends to a
 * VaultSyncListener. sync() creates a fresh request id and asks the manager to sync. If the
 * manager accepts, this object registers as a manager listener and posts a start timeout on the
 * handler. onSyncStarted drops that timeout, onSyncSucceed completes only for its own request id,
 * and the timeout or cancel() unregisters and marks the request finished.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.bridato.syncdrive.android.model.util.sync.VaultSyncListener;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.UUID;

public class VaultSyncRequest implements VaultSyncManager.OnVaultSyncListener {

    private final VaultSyncManager vaultSyncManager;

    private final Handler handler;

    private final Log log;

    /**
     * Delay in milliseconds given to Handler.postDelayed before the start-timeout callback runs.
     */
    private final long syncStartTimeout;

    private final VaultSyncListener listener;

    private boolean isFinished;

    private boolean isRequested;

    /**
     * Replaced on each requestSync call and compared with the id that arrives in success
     * callbacks.
     */
    private String requestId;

    private final String LOG_TAG = "VaultSyncRequest";

    @AssistedInject
    public VaultSyncRequest(VaultSyncManager vaultSyncManager,
            Handler handler,
            Log log,
            @Assisted @NonNull VaultSyncListener listener,
            @Assisted long syncStartTimeout) {
        this.vaultSyncManager = vaultSyncManager;
        this.handler = handler;
        this.syncStartTimeout = syncStartTimeout;
        this.listener = listener;
        this.log = log;
    }

    @AssistedFactory
    public interface Factory {

        VaultSyncRequest create(VaultSyncListener listener, long syncStartTimeout);
    }

    /**
     * If the manager rejects a request, both flags stay false and sync() may be tried again; after
     * an accepted or finished request it may not.
     */
    private boolean canRequestSync() {
        return !isRequested && !isFinished;
    }

    private void cancelQueuedCallbacks() {
        // Passing null removes every callback and message queued on this handler, not just the
        // start timeout.
        handler.removeCallbacksAndMessages(null);
    }

    private void cancelSync() {
        vaultSyncManager.cancelSync(false);
    }

    private boolean onRequestSync() {

        requestSync();

        if (isRequested) {
            onSyncRequested();
        }

        return isRequested;
    }

    private void onSyncRequested() {

        // The sync has to report its start before the timeout runs out,
        // otherwise the listener is told that the start timed out
        log.d(LOG_TAG, "onSyncRequested ,addOnVaultSyncedListener ");
        vaultSyncManager.addOnVaultSyncedListener(this);
        startSyncStartCountdown();
    }

    /**
     * Setting isFinished here makes a later cancel() do nothing.
     */
    private void onSyncStartTimeout() {
        vaultSyncManager.removeOnVaultSyncedListener(this);
        isFinished = true;
        listener.onStartTimeout();
    }

    private void requestSync() {
        // A random UUID for each attempt lets onSyncSucceed tell this request's success apart from
        // others the manager reports.
        requestId = UUID.randomUUID().toString();
        isRequested = vaultSyncManager.sync(RequestSyncType.DATA_CHANGED, requestId);
        log.d(LOG_TAG, "sync requested with requestId : %s", requestId);
    }

    private void startSyncStartCountdown() {
        handler.postDelayed(syncStartTimeoutCallback, syncStartTimeout);
    }

    private final Runnable syncStartTimeoutCallback = new Runnable() {
        @Override
        public void run() {
            onSyncStartTimeout();
        }
    };

    public void cancel() {

        // Acts only on a request the manager accepted that has not yet completed or timed out;
        // otherwise the call does nothing.
        if (!isFinished && isRequested) {
            cancelSync();
            cancelQueuedCallbacks();
            vaultSyncManager.removeOnVaultSyncedListener(this);
            isFinished = true;
        }
    }

    public boolean isRequestIssued(String requestId) {
        return this.requestId.equals(requestId);
    }

    @Override
    public void onSyncFailed() {
        log.d(LOG_TAG, "onSyncFailed");
        listener.onFailed();
        vaultSyncManager.removeOnVaultSyncedListener(this);

    }

    @Override
    public void onSyncStarted() {
        log.d(LOG_TAG, "onSyncStarted");
        // Once the sync has started the countdown is no longer needed; the object stays registered
        // to hear of success or failure.
        cancelQueuedCallbacks();
    }

    @Override
    public void onSyncSucceed(boolean threaded, String requestId) {
        log.d(LOG_TAG,"onSyncSucceed requestId : %s",requestId);
        // A success that carries another request's UUID is ignored, and this object stays
        // registered.
        if (isRequestIssued(requestId)) {
            log.d(LOG_TAG,"onSyncSucceed calling listener.onCompleted()");
            isFinished = true;
            listener.onCompleted();
            vaultSyncManager.removeOnVaultSyncedListener(this);
        }
    }

    public boolean sync() {

        // Throws IllegalStateException on a second call after an accepted request, or on any call
        // once the request has finished.
        if (!canRequestSync()) {
            throw new IllegalStateException();
        }
        return onRequestSync();
    }
}
