/*
 * Holds back broadcasts that arrive before Framework finishes initializing and delivers them again
 * afterwards through a JobIntentService. postponeBroadcast wraps the original intent and the
 * receiver's component in a new intent and enqueues it. onHandleWork blocks until Framework is
 * initialized, then sends that wrapper to the receiver, which unwraps it with
 * restorePostponedBroadcast. An optional partial wake lock is parked in RuntimeRepository and
 * referenced from the wrapper by a stub. ReleaseReceiver releases it after delivery, or it is
 * released when sending fails. The posting and handling paths do nothing while the
 * AppConfigInjector switch is off.
 */
package com.zenrivio.android.framework;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.core.app.JobIntentService;

import com.zenrivio.android.annotation.FindBugsSuppressWarnings;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.android.debug.TraceableWakeLock;
import com.zenrivio.android.utils.RuntimeRepository;

/*
 * This class enables Broadcast postponement till Framework gets initialized.
 */
@Deprecated
public final class EventPostponer extends JobIntentService {

    /**
     * Every enqueue uses this one job id, so all postponed work goes to the same JobIntentService
     * queue.
     */
    private static final int JOB_ID = 100;
    /**
     * Passed as the acquire timeout for the wake lock: 1000 × 60 = 60000 ms, one minute.
     */
    private static final long POSTPONE_AWAKE_TIMEOUT = 1000L * 60L;
    /**
     * Extra keys on the wrapper intent: the target receiver's component, the original broadcast,
     * and the RuntimeRepository stub for the wake lock.
     */
    private static final String PROPERTY_POSTPONE_COMPONENT = "mfe.postpone.comp";
    private static final String PROPERTY_POSTPONE_INTENT = "mfe.postpone.intent";
    private static final String PROPERTY_POSTPONE_WAKELOCK = "mfe.postpone.wakelock";
    private static final String TAG = "EventPostponer";

    public EventPostponer() {
        super();
    }

    /**
     * The lock is stored in the public RuntimeRepository and only the returned stub goes into the
     * intent, so releaseBroadcastWakeLock can find the lock again from the intent alone.
     */
    private static void acquireBroadcastWakeLock(final Context context, final Intent intent) {
        final TraceableWakeLock wakeLock = new TraceableWakeLock(
                context,
                PowerManager.PARTIAL_WAKE_LOCK,
                "framework", // tag
                TAG);
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(POSTPONE_AWAKE_TIMEOUT);
        intent.putExtra(
                PROPERTY_POSTPONE_WAKELOCK,
                RuntimeRepository.getPublicRepository().add(wakeLock));
    }

    /**
     * Called from Framework.initialize once initialization has finished. It enqueues a wrapper
     * with no component extra, and onHandleWork sends that as a plain broadcast.
     */
    public static void dispatchPostponedBroadcasts(final Context context) {
        if (!AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) return;
        McLog.INSTANCE.d(TAG, "dispatchPostponedBroadcasts: PostPoner enabled");

        try {
            JobIntentService.enqueueWork(
                    context,
                    EventPostponer.class,
                    JOB_ID,
                    new Intent(context, EventPostponer.class));
        } catch (final Exception e) {
            McLog.INSTANCE.w(TAG, e, "dispatchPostponedBroadcasts()");
        }
    }

    /**
     * A wrapper is recognised only by the presence of the original-intent extra.
     */
    public static boolean isPostponedBroadcast(final Intent intent) {
        return intent.hasExtra(PROPERTY_POSTPONE_INTENT);
    }

    /**
     * Returns true when the broadcast has been queued and the caller must not handle it now.
     * Returns false when postponement is off, Framework is already initialized, or enqueueing
     * failed; in those cases the caller handles the intent itself.
     */
    public static boolean postponeBroadcast(final Context context,
                                            final BroadcastReceiver receiver,
                                            final Intent intent,
                                            final boolean keepAwake) {

        if (!AppConfigInjector.getInstance(context).isPostPonableReceiverEnabled()) return false;
        McLog.INSTANCE.d(TAG, "postponeBroadcast: PostPoner enabled");

        // Once initialization is complete there is nothing to wait for, so the receiver handles
        // the broadcast directly.
        if (Framework.getInstance(context).isInitialized()) {
            return false;
        }

        final Intent newIntent = new Intent(context, EventPostponer.class);
        try {
            // Records which receiver class to address when the broadcast is delivered again;
            // onHandleWork sets it as the explicit component.
            newIntent.putExtra(PROPERTY_POSTPONE_COMPONENT,
                    new ComponentName(context, receiver.getClass()));
            // If the incoming intent is already a wrapper, its inner original is taken out so
            // wrappers never nest. The wake lock tied to the old wrapper is released, and a new
            // one is taken below if keepAwake asks for it.
            if (!isPostponedBroadcast(intent)) {
                newIntent.putExtra(PROPERTY_POSTPONE_INTENT, intent);
            } else {
                newIntent.putExtra(PROPERTY_POSTPONE_INTENT,
                        restorePostponedBroadcast(intent));
                releaseBroadcastWakeLock(intent);
            }
            // The lock is attached to newIntent, so it travels with the queued work and is freed
            // when that work is delivered.
            if (keepAwake) {
                acquireBroadcastWakeLock(context, newIntent);
            }
            JobIntentService.enqueueWork(context, EventPostponer.class, JOB_ID, newIntent);
            return true;
        } catch (final Exception e) {
            // Frees any lock already acquired for newIntent, so it is not held until the timeout
            // when the work never gets queued.
            releaseBroadcastWakeLock(newIntent);
            final String uri;
            if (intent != null) {
                uri = intent.toUri(0);
            } else {
                uri = null;
            }
            McLog.INSTANCE.w(TAG, e, "postponeBroadcast(" + receiver + ", " + uri + ")");
        }
        return false;
    }

    /**
     * Reads the stub from the intent, removes the lock from the repository and releases it. It
     * does nothing if the intent carries no stub. Errors, including an extra of the wrong type,
     * are logged and swallowed.
     */
    private static void releaseBroadcastWakeLock(final Intent intent) {
        try {
            final RuntimeRepository.Stub stub = (RuntimeRepository.Stub)
                    intent.getParcelableExtra(PROPERTY_POSTPONE_WAKELOCK);
            if (stub != null) {
                final TraceableWakeLock wakeLock = (TraceableWakeLock)
                        RuntimeRepository.getPublicRepository().remove(stub);
                if (wakeLock != null) {
                    wakeLock.release();
                }
            }
        } catch (final Exception e) {
            McLog.INSTANCE.w(TAG, e, "releaseBroadcastWakeLock()");
        }
    }

    /**
     * Public entry to releaseBroadcastWakeLock, used by ReleaseReceiver.
     */
    public static void releaseWakeLock(final Intent intent) {
        releaseBroadcastWakeLock(intent);
    }

    /**
     * Returns the original broadcast carried inside a wrapper, or null when the extra is absent.
     */
    public static Intent restorePostponedBroadcast(final Intent intent) {
        return (Intent) intent.getParcelableExtra(PROPERTY_POSTPONE_INTENT);
    }

    /**
     * A receiver to release wake lock after all other receivers are done.
     */
    public static final class ReleaseReceiver extends BroadcastReceiver{

        /**
         * As the result receiver of the ordered broadcast sent in onHandleWork, this runs after
         * the target receiver has finished. The wake lock therefore covers the whole handling of
         * the postponed broadcast.
         */
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            releaseWakeLock(intent);
        }

    }

    @FindBugsSuppressWarnings("NP_NULL_ON_SOME_PATH")
    @Override
    public final void onHandleWork(Intent intent) {
        // Work queued earlier is dropped if the switch has since been turned off.
        if (!AppConfigInjector.getInstance(this).isPostPonableReceiverEnabled()) {
            return;
        }

        McLog.INSTANCE.d(TAG,"onHandleWork: PostPoner enabled");

        // Blocks this worker thread until Framework reaches its initialized state; this wait is
        // what delays delivery.
        Framework.getInstance(this).waitUntilInitialized();

        final String uri = intent != null ? intent.toUri(0) : null;
        McLog.INSTANCE.d(TAG, "Dispatching " + uri);
        try {
            // A wrapper without a component extra, such as the one from
            // dispatchPostponedBroadcasts, is sent as it is.
            if (!intent.hasExtra(PROPERTY_POSTPONE_COMPONENT)) {
                sendBroadcast(intent);
            } else {
                final ComponentName component =
                        (ComponentName)intent.getParcelableExtra(PROPERTY_POSTPONE_COMPONENT);
                // Addresses the wrapper itself to the original receiver; the original intent stays
                // inside the extra for PostponableReceiver to unwrap.
                intent.setComponent(component);
                // When a wake lock is attached, an ordered broadcast is used so ReleaseReceiver
                // runs last and frees it. Without a lock, a plain broadcast is enough.
                if (intent.hasExtra(PROPERTY_POSTPONE_WAKELOCK)) {
                    sendOrderedBroadcast(intent, null, new ReleaseReceiver(), null, 0, null, null);
                } else {
                    sendBroadcast(intent);
                }
            }
        } catch (final Exception e) {
            McLog.INSTANCE.w(TAG, e, "onHandleIntent()");
            // After a failed send nothing will reach ReleaseReceiver, so the lock is released
            // here.
            if (intent != null) {
                releaseBroadcastWakeLock(intent);
            }
        }
    }

}
