package com.minonia.nab.sync;

import java.util.concurrent.atomic.AtomicBoolean;

public class NabSyncHelper {

    /**
     * Wait limit in milliseconds for the blocking helpers below.
     */
    public static final int TIMEOUT = 3000;

    /**
     * This call is synchronous, do not call from main thread.
     *
     * @param syncManager the sync manager to query
     * @return the last sync information, or null if none was received in time
     */
    public static NabSyncInformation retrieveLastSyncInformation(final NabSyncManager syncManager, final String action) {
        final NabSyncInformation[] result = new NabSyncInformation[1];
        final AtomicBoolean needToWait = new AtomicBoolean(true);
        syncManager.retrieveLastSyncInformation(new NabSyncInformationResult() {

            @Override
            public void onSyncInformationResult(final NabSyncInformation syncInformation) {
                // The result is stored before the flag is cleared under the lock, so a waiter that
                // wakes up sees the value.
                result[0] = syncInformation;
                synchronized (result) {
                    needToWait.compareAndSet(true, false);
                    result.notifyAll();
                }
            }

        }, action);
        waitResult(result, needToWait);
        return result[0];
    }

    /**
     * This call is synchronous, do not call from main thread.
     *
     * @param syncManager the sync manager to query
     * @return pending item count, -1 on error
     */
    public static int retrievePendingContacts(final NabSyncManager syncManager, final String action) {
        // -1 stays the answer when no callback arrives within TIMEOUT.
        final int[] result = new int[] { -1 };
        final AtomicBoolean needToWait = new AtomicBoolean(true);
        syncManager.retrievePendingContacts(new NabPendingContactsResult() {

            @Override
            public void onPendingContactsResult(final int pendingItemCount) {
                result[0] = pendingItemCount;
                synchronized (result) {
                    needToWait.compareAndSet(true, false);
                    result.notifyAll();
                }
            }
        }, action);
        waitResult(result, needToWait);
        return result[0];
    }

    /**
     * Blocks for at most TIMEOUT ms unless the callback has already fired. It returns true on
     * timeout as well, so callers must rely on the sentinel result; false only when the wait
     * throws, for example on interrupt.
     */
    public static boolean waitResult(final Object result, final AtomicBoolean needToWait) {
        try {
            synchronized (result) {
                // The flag is checked inside the lock, so a notify sent before the wait starts is
                // not lost.
                if (needToWait.get()) {
                    result.wait(TIMEOUT);
                }
            }
            return true;
        } catch (final Throwable e) {
            return false;
        }
    }

}
