/*
 * Base for sync managers that answers requests for last-sync information, choosing between
 * resending stored information, refreshing it first, or posting a placeholder that carries only
 * the not-backed-up contact count. A contacts observer, registered in the constructor and again on
 * each retrieve, sets updatedContactCount when contacts change while no sync is running.
 * retrieveLastSyncInformation makes its choice inside a task handed to nabASyncHelper.execute and
 * queues callbacks in syncInformationCallbacks. readAndSendLastSyncInformation reads the
 * information once, posts it to every queued callback and empties the queue. refreshingInformation
 * keeps a second refresh from starting while one is pending, and free unregisters the observer and
 * drops queued callbacks.
 */
package com.minonia.nab.sync;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NabAbstractSyncManager implements NabSyncManager, NabContactContentObserver.NabContactListener {

    private static final String LOG_TAG = NabAbstractSyncManager.class.getSimpleName();

    protected final Context context;
    protected final ContextCompat contextCompat;
    protected final Log log;

    protected NabASyncHelper nabASyncHelper;
    /**
     * Callbacks waiting for the next readAndSendLastSyncInformation; each access here synchronizes
     * on the list itself, because the retrieve task and readAndSendLastSyncInformation may touch
     * it from different threads.
     */
    protected final List<NabSyncInformationResult> syncInformationCallbacks = new ArrayList<NabSyncInformationResult>();
    protected final List<NabSyncProgress> syncProgressCallbacks = new ArrayList<NabSyncProgress>();

    /**
     * True after a contact change seen outside a sync, which makes the next retrieve refresh
     * before answering; it is cleared by readAndSendLastSyncInformation only when no sync is
     * running.
     */
    protected boolean updatedContactCount;
    /**
     * Set by compareAndSet when a refresh starts and reset at the start of each send, so
     * concurrent retrieves start at most one refresh.
     */
    protected AtomicBoolean refreshingInformation = new AtomicBoolean();

    protected NabContactContentObserver contactCountContentObserver;

    public NabAbstractSyncManager(final Log log,
                                  final Context context,
                                  final NabASyncHelper nabASyncHelper,
                                  final LooperUtils looperUtils,
                                  final ContextCompat contextCompat) {
        this.context = context;
        this.contextCompat = contextCompat;
        this.log = log;
        this.nabASyncHelper = nabASyncHelper;
        // Change callbacks are dispatched through a handler built on the looper that
        // looperUtils.getMainLooper returns.
        this.contactCountContentObserver = new NabContactContentObserver(looperUtils.newHandler(null, looperUtils.getMainLooper()), log, context, contextCompat, this);
        // Registration succeeds only with contact permissions, and on success it calls
        // onNabContactChange at once, so updatedContactCount starts true and the first retrieve
        // refreshes.
        this.contactCountContentObserver.register();
    }

    public static String getLogTag() {
        return LOG_TAG;
    }

    /**
     * @see com.minonia.nab.sync.NabSyncManager#free()
     */
    @Override
    public void free() {
        // Callbacks still queued are discarded without ever being answered.
        this.contactCountContentObserver.unregister();
        syncProgressCallbacks.clear();
        syncInformationCallbacks.clear();
    }

    public abstract NabSyncInformation getLastSyncInformation();

    /**
     * Is sync enabled
     * @return true if sync is enabled
     */
    public abstract boolean isSyncEnabled();

    /**
     * @see com.minonia.nab.sync.NabContactContentObserver.NabContactListener#onNabContactChange()
     */
    @Override
    public void onNabContactChange() {
        setUpdatedContactCount();
    }

    public void postEndSync(final int status, final int counter) {
        nabASyncHelper.postEndSync(status, counter);
    }

    public void postStartSync() {
        nabASyncHelper.postStartSync();
    }

    public void readAndSendLastSyncInformation() {
        // During a sync the flag is kept, so a change recorded before the sync still forces a
        // refresh once the sync ends.
        if (!isSyncInProgress()) {
            updatedContactCount = false;
        }
        synchronized (syncInformationCallbacks) {
            refreshingInformation.set(false);
            if (!syncInformationCallbacks.isEmpty()) {
                // Read only when someone is waiting, and read once so every queued callback gets
                // the same object.
                final NabSyncInformation feedbackSyncInformation = getLastSyncInformation();
                for (final NabSyncInformationResult callback : syncInformationCallbacks) {
                    if (callback != null) {
                        log.d(LOG_TAG, "readAndSendLastSyncInformation, postLastSyncInformation");
                        nabASyncHelper.postLastSyncInformation(callback, feedbackSyncInformation);
                    }
                }
                // Clearing after posting makes each callback answered exactly once; callbacks
                // added later wait for the next send.
                syncInformationCallbacks.clear();
            }
        }
    }

    public abstract void refreshLastSyncInformation();

    /**
     * @see com.minonia.nab.sync.NabSyncManager#retrieveLastSyncInformation(com.minonia.nab.sync.NabSyncInformationResult, java.lang.String)
     */
    @Override
    public void retrieveLastSyncInformation(final NabSyncInformationResult lastSyncResult, final String action) {
        log.d(LOG_TAG, "retrieveLastSyncInformation, lastSyncResult = %s", lastSyncResult);
        // Does nothing when already registered; otherwise it retries, for example after
        // permissions were granted later, and a successful registration marks the count as
        // updated.
        contactCountContentObserver.register();
        nabASyncHelper.execute(new Runnable() {

            @Override
            public void run() {
                log.d(LOG_TAG, "retrieveLastSyncInformation, run = %b", isSyncEnabled());

                // With sync enabled, stored information is sent as-is when a sync is running or
                // contacts have not changed; for example, not syncing with updatedContactCount
                // true leads to refresh then send.
                if (isSyncEnabled()) {
                    if (lastSyncResult != null) {
                        synchronized (syncInformationCallbacks) {
                            syncInformationCallbacks.add(lastSyncResult);
                        }
                    }
                    if (isSyncInProgress() || !updatedContactCount) {
                        readAndSendLastSyncInformation();
                    } else {
                        // only once at a time
                        if (refreshingInformation.compareAndSet(false, true)) {
                            // here refresh last sync info
                            refreshLastSyncInformation();
                            readAndSendLastSyncInformation();
                        }
                    }
                } else {
                    // With sync disabled, a contact change outside a sync still triggers the same
                    // queued refresh-then-send path.
                    if (!isSyncInProgress() && updatedContactCount) {
                        if (lastSyncResult != null) {
                            synchronized (syncInformationCallbacks) {
                                syncInformationCallbacks.add(lastSyncResult);
                            }
                        }
                        if (refreshingInformation.compareAndSet(false, true)) {
                            // here refresh count
                            refreshLastSyncInformation();
                            readAndSendLastSyncInformation();
                        }
                    } else {
                        final int counter = getContactNotBackedUpCount();
                        if (lastSyncResult != null) {
                            // Placeholder with RESULT_NONE, -1 for time, synced and total counts,
                            // and the current not-backed-up count; it is posted straight to the
                            // caller without queueing.
                            nabASyncHelper.postLastSyncInformation(lastSyncResult, new NabSyncInformationImpl(NabSyncStatus.RESULT_NONE, -1L, -1, -1, counter));
                        }
                    }
                }
            }
        });
    }

    public abstract int getContactNotBackedUpCount();

    /**
     * @see com.minonia.nab.sync.NabSyncManager#retrievePendingContacts(com.minonia.nab.sync.NabPendingContactsResult, java.lang.String)
     */
    @Override
    public void retrievePendingContacts(final NabPendingContactsResult pendingResult, final String action) {
        log.d(LOG_TAG, "retrievePendingContacts, pendingResult = %s", pendingResult);
        retrieveLastSyncInformation(new NabSyncInformationResult() {

            /**
             * @see com.minonia.nab.sync.NabSyncInformationResult#onSyncInformationResult(com.minonia.nab.sync.NabSyncInformation)
             */
            @Override
            public void onSyncInformationResult(final NabSyncInformation syncInformation) {
                log.d(LOG_TAG, "retrievePendingContacts, onSyncInformationResult = %s", syncInformation);
                // A null information object results in no pending-count callback at all.
                if (pendingResult != null && syncInformation != null) {
                    pendingResult.onPendingContactsResult(syncInformation.getPendingItemCount());
                }
            }

        }, action);
    }

    /**
     * @see com.minonia.nab.sync.NabSyncManager#retrievePendingContactsCount(NabPendingContactsResult)
     */
    @Override
    public void retrievePendingContactsCount(final NabPendingContactsResult pendingResult) {
        if (pendingResult != null) {
            // Answers synchronously on the caller's thread, without the executor or the callback
            // queue.
            pendingResult.onPendingContactsResult(getContactNotBackedUpCount());
        }
    }

    public void setUpdatedContactCount() {
        log.d(LOG_TAG, "setUpdatedContactCount, synchronizing = %b", isSyncInProgress());
        // Changes reported during a sync are ignored.
        if (!isSyncInProgress()) {
            updatedContactCount = true;
        }
    }

}
