/*
 * Queues broadcasts for later delivery and replays them through the broadcast manager from a
 * JobIntentService worker. dispatch packs the port, the broadcast intent and the ordered flag into
 * a work intent, and can hold a partial wake lock for the job. A wake lock cannot travel inside an
 * intent, so it is stored in RuntimeRepository and only the returned stub is put in the work
 * intent. onHandleWork reads those extras back and sends the broadcast through
 * BroadcastManagerDelegate. It then blocks on an AwaitReceiver until the result receiver fires or
 * the timeout passes, and releases the wake lock last.
 */
package com.zenrivio.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.core.app.JobIntentService;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableWakeLock;
import com.zenrivio.android.framework.AppConfigInjector;
import com.zenrivio.android.framework.Framework;
import com.zenrivio.android.utils.RuntimeRepository;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * JobIntentService which dispatches postponed broadcasts through the broadcast manager.
 */
@SuppressWarnings("deprecation")
@Deprecated
public class BroadcastDispacther extends JobIntentService {

    /** Log Tag */
    private static final String TAG = "BroadcastDispacther";

    /**
     * Milliseconds (20000 ms = 20 s), used both as the wake lock duration and as the longest time
     * onHandleWork waits for the result receiver.
     */
    private static final long BROADCAST_DISPATCHING_TIMEOUT = 20000L;

    /** Job Id */
    private static final int JOB_ID = 101;

    /**
     * Port Key for Intent
     */
    private static final String PROPERTY_BROADCAST_PORT = "mfe.broadcast.port";

    /**
     * Broadcast Intent Key for Intent
     */
    private static final String PROPERTY_BROADCAST_INTENT = "mfe.broadcast.intent";

    /**
     * Broadcast property ordered Key for Intent
     */
    private static final String PROPERTY_BROADCAST_ORDERED = "mfe.broadcast.ordered";

    /**
     * Broadcast wake lock
     */
    private static final String PROPERTY_BROADCAST_WAKELOCK = "mfe.broadcast.wakelock";


    /**
     * Await broadcast finish receiver.
     */
    public static final class AwaitReceiver extends BroadcastReceiver {
        /**
         * Starts with zero permits, so await blocks until onReceive has released one.
         */
        private final Semaphore semaphore = new Semaphore(0);

        /**
         * Returns true only if onReceive ran within timeout milliseconds; an interrupt or any
         * other exception counts as a timeout and returns false.
         */
        public final boolean await(final long timeout) {
            try {
                return semaphore.tryAcquire(timeout, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Used as the result receiver of a sent broadcast, so each delivery of the result adds one
         * permit for await.
         */
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            semaphore.release();
        }
    }

    private static void acquireBroadcastWakeLock(final Context context, final Intent intent) {
        // The lock is not reference counted, so the single release call in
        // releaseBroadcastWakeLock frees it however the job ends.
        final TraceableWakeLock wakeLock = new TraceableWakeLock(context, PowerManager.PARTIAL_WAKE_LOCK, "framework", TAG);
        wakeLock.setReferenceCounted(false);
        // Acquired with a 20000 ms limit, the same bound onHandleWork uses when it waits for
        // delivery.
        wakeLock.acquire(BROADCAST_DISPATCHING_TIMEOUT);
        // Only the repository stub goes into the extras; releaseBroadcastWakeLock reads it back
        // under the same key to find and remove the lock.
        intent.putExtra(PROPERTY_BROADCAST_WAKELOCK,
                RuntimeRepository.getPublicRepository().add(wakeLock));
    }

    /**
     * Enqueues a broadcast to be dispatched later.
     *
     * @param context   - Context
     * @param port      - Port of the broadcast
     * @param broadcast - Broadcast intent
     * @param ordered   - Ordered flag
     * @param keepAwake - Whether to hold a wake lock until the broadcast is handled
     */
    public static void dispatch(final Context context, final String port, final Intent broadcast, final boolean ordered, final boolean keepAwake) {
        final Intent intent = new Intent(context, BroadcastDispacther.class);
        // All extras and the optional wake lock are set before enqueueWork, because the job can
        // only see what the work intent carries.
        try {
            intent.putExtra(PROPERTY_BROADCAST_PORT, port);
            intent.putExtra(PROPERTY_BROADCAST_INTENT, broadcast);
            intent.putExtra(PROPERTY_BROADCAST_ORDERED, ordered);
            if (keepAwake) {
                acquireBroadcastWakeLock(context, intent);
            }
            enqueueWork(context, BroadcastDispacther.class, JOB_ID, intent);
        } catch (Exception e) {
            // If enqueueing or any earlier step throws, the job will never run to release the
            // lock, so it is released here; when no lock was stored this finds no stub and does
            // nothing.
            releaseBroadcastWakeLock(intent);
            McLog.INSTANCE.w(TAG, e, "dispatch(" + port + ", " + (broadcast != null ? broadcast.toUri(0) : null) + ", " + ordered + ")");
        }
    }


    /**
     * Removes the lock from the repository as well as releasing it, so the stored entry does not
     * outlive the job; every failure is logged and swallowed.
     */
    private static void releaseBroadcastWakeLock(final Intent intent) {
        try {
            final RuntimeRepository.Stub stub =
                    intent.getParcelableExtra(PROPERTY_BROADCAST_WAKELOCK);
            if(stub != null) {
                final TraceableWakeLock wakeLock = (TraceableWakeLock)RuntimeRepository.getPublicRepository().remove(stub);
                if(wakeLock != null) {
                    wakeLock.release();
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "releaseBroadcastWakeLock()");
        }
    }


    @FindBugsSuppressWarnings("NP_NULL_ON_SOME_PATH")
    @Override
    public void onHandleWork(final Intent intent) {

        // When the postponable receiver feature is off, the job ends here without sending.
        if (!AppConfigInjector.getInstance(this).isPostPonableReceiverEnabled()) {
            return;
        } else {
            McLog.INSTANCE.d(TAG, "onHandleWork: Postponable receiver is enabled.");
        }


        // Blocks until the framework reports it is initialized, so the BroadcastManagerDelegate
        // created below looks up its service only after that point.
        Framework.getInstance(this).waitUntilInitialized();

        McLog.INSTANCE.d(TAG, "Handling " + (intent != null ? intent.toUri(0) : null));
        try {
                final String port = intent.getStringExtra(PROPERTY_BROADCAST_PORT);
                final Intent broadcast = intent.getParcelableExtra(PROPERTY_BROADCAST_INTENT);
                final boolean ordered = intent.getBooleanExtra(PROPERTY_BROADCAST_ORDERED, false);
                // Intents without a port or a broadcast are skipped, but the wake lock is still
                // released below.
                if(port != null && broadcast != null) {
                    final AwaitReceiver receiver = new AwaitReceiver();
                    new BroadcastManagerDelegate(this).sendBroadcast(port, broadcast, ordered, receiver);
                    // The worker thread is held until the result receiver runs, which DispatchTask
                    // does after the subscribers, or until 20 s pass; on timeout a warning is
                    // logged and the job goes on.
                    if(!receiver.await(BROADCAST_DISPATCHING_TIMEOUT)) {
                        McLog.INSTANCE.w(TAG, "Broadcast timeout [" + port + ", " + broadcast.toUri(0) + ", " + ordered +  "]");
                    }
                }
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, e, "onHandleIntent()");
        }
        // Placed outside the try block so the lock is freed after a normal send, a timeout or an
        // exception alike.
        releaseBroadcastWakeLock(intent);
    }
}
