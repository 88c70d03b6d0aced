/*
 * Holds back a broadcast that arrives before Framework is initialized and delivers it again later
 * through WorkManager. postponeBroadcast wraps the original Intent inside a new one, optionally
 * holding a partial wake lock stored in RuntimeRepository under a parcelable stub, and queues
 * WaitForFrameworkWorker. The worker passes the wrapper through as a URI string, waits for the
 * framework, and sends it back to the receiver class. When a wake lock tag is present it sends an
 * ordered broadcast, so WakeLockReleaser can free the lock last. Receivers detect redelivery with
 * isPostponedBroadcast and unwrap it with restorePostponedBroadcast.
 */
package com.zenrivio.stp.framework;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.stp.util.ContentUtils;
import com.zenrivio.stp.util.RuntimeRepository;

import java.net.URISyntaxException;

import unnamed.ComposeUtils;

public final class EventPostponer {
    private static final String TAG = "EventPostponer";

    /**
     * Upper bound on how long a postponement keeps the device awake: one minute, after which the
     * lock lapses even if it is never released.
     */
    private static final long POSTPONE_AWAKE_TIMEOUT = DateUtils.MINUTE_IN_MILLIS;

    private static final int JOB_ID = 100;

    /**
     * Extra keys on the wrapper Intent: the original broadcast, the receiver's ComponentName, and
     * the RuntimeRepository stub that locates the wake lock.
     */
    private static final String PROPERTY_POSTPONE_INTENT = "mfe.postpone.intent";
    private static final String PROPERTY_POSTPONE_COMPONENT = "mfe.postpone.comp";
    private static final String PROPERTY_POSTPONE_WAKELOCK = "mfe.postpone.wakelock";

    private EventPostponer() {
    }

    /**
     * Attaches a wake lock to the intent by reference rather than by value: the lock stays in the
     * process-wide repository and only its stub travels as an extra.
     */
    @SuppressLint("InvalidWakeLockTag")
    @VisibleForTesting
    public static void acquireBroadcastWakeLock(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        RuntimeRepository.Stub intentTag;

        PowerManager.WakeLock wakeLock = null;
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
            // Not reference counted, so a single release() drops the lock no matter how often it
            // was acquired.
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire(POSTPONE_AWAKE_TIMEOUT);
        }  // if powerManager != null

        // This runs even when no PowerManager was available, so the stub may then map to null;
        // releaseBroadcastWakeLock tolerates that.
        intentTag = RuntimeRepository.getPublicRepository().add(wakeLock);
        intent.putExtra(PROPERTY_POSTPONE_WAKELOCK, intentTag);
    }

    /**
     * Turns the wrapper into WorkManager input. Data holds only simple values, so the Intent goes
     * in as its URI string together with the package and receiver class names. Null arguments are
     * logged and nothing is queued.
     */
    private static void enqueueWorker(Context context, String receiverName, Intent intent) {
        if (context == null || receiverName == null || intent == null) {
            McLog.INSTANCE.e(TAG, "enqueueWorker: null parameters");
            return;
        }
        Data inputData = (new Data.Builder())
                .putString(WaitForFrameworkWorker.PARAM_INTENT_URI, intent.toUri(0))
                .putString(WaitForFrameworkWorker.PARAM_PACKAGE_NAME, context.getPackageName())
                .putString(WaitForFrameworkWorker.PARAM_CLASS_NAME, receiverName).build();
        OneTimeWorkRequest request = (new OneTimeWorkRequest.Builder(WaitForFrameworkWorker.class))
                .setInputData(inputData).build();
        WorkManager workManager = WorkManager.getInstance(context);
        workManager.enqueue(request);
    } // enqueueWorker()

    /**
     * A wrapper is recognised only by the presence of the original-intent extra, not by its action
     * or component.
     */
    public static boolean isPostponedBroadcast(Intent intent) {
        return intent.hasExtra(PROPERTY_POSTPONE_INTENT);
    }

    /**
     * Returns true only when the broadcast was queued for later, and the caller must then stop
     * processing it. It returns false when the framework is already initialized or when queuing
     * failed, and the caller then handles the intent directly.
     */
    public static boolean postponeBroadcast(Context context, BroadcastReceiver receiver,
                                            Intent intent, boolean wakeUp) {
        Framework framework = Framework.getInstance(context);
        if (framework.isInitialized()) {
            return false;
        }

        // The wrapper is a fresh Intent; the original broadcast travels inside it as an extra.
        Intent eventWrapper = new Intent(context, EventPostponer.class);

        try {
            ComponentName component = new ComponentName(context, receiver.getClass());
            eventWrapper.putExtra(PROPERTY_POSTPONE_COMPONENT, component);

            // A broadcast that is already a wrapper is unwrapped first, and its own wake lock is
            // released. This keeps wrappers from nesting and stops an old lock from staying held
            // beside a new one.
            if (!isPostponedBroadcast(intent)) {
                eventWrapper.putExtra(PROPERTY_POSTPONE_INTENT, intent);
            } else {
                eventWrapper.putExtra(PROPERTY_POSTPONE_INTENT, restorePostponedBroadcast(intent));
                releaseBroadcastWakeLock(intent);
            }

            // The new lock is tied to the wrapper, so whoever later releases it must be given that
            // wrapper or an intent that carries the same stub.
            if (wakeUp) {
                acquireBroadcastWakeLock(context, eventWrapper);
            }

            enqueueWorker(context, receiver.getClass().getCanonicalName(), eventWrapper);
            return true;
        } catch (Exception e) {
            // Undoes a wake lock that may have been acquired before the failure. If none was
            // acquired, the lookup finds no stub and nothing happens.
            releaseBroadcastWakeLock(eventWrapper);
            McLog.INSTANCE.w(TAG, ComposeUtils.appendTwoStrings((new StringBuilder())
                            .append("postponeBroadcast(").append(receiver).append(", "),
                    intent != null ? intent.toUri(0) : null, ")"), e);
        }

        return false;
    } // postponeBroadcast()

    /**
     * Removes the stub's entry from the repository before releasing, so a second call for the same
     * intent finds nothing and does not release twice. Any failure, including a missing extra, is
     * only logged.
     */
    @VisibleForTesting
    public static void releaseBroadcastWakeLock(Intent intent) {
        try {
            RuntimeRepository.Stub intentTag = ContentUtils.getParcelableExtra(
                    intent,
                    PROPERTY_POSTPONE_WAKELOCK,
                    RuntimeRepository.Stub.class);
            if (intentTag != null) {
                PowerManager.WakeLock wl = (PowerManager.WakeLock)RuntimeRepository.getPublicRepository()
                        .remove(intentTag);
                if (wl != null) {
                    wl.release();
                }
            }
        } catch (Exception e) {
            McLog.INSTANCE.w(TAG, "releaseBroadcastWakeLock()", e);
        }
    }

    /**
     * Returns the original broadcast stored inside a wrapper, or null when the extra is absent.
     */
    public static Intent restorePostponedBroadcast(Intent intent) {
        return ContentUtils.getParcelableExtra(intent, PROPERTY_POSTPONE_INTENT, Intent.class);
    }

    /**
     * Background job that redelivers a postponed broadcast to the receiver class named in its
     * input data.
     */
    public static class WaitForFrameworkWorker extends Worker {
        /**
         * Keys of the WorkManager input built by enqueueWorker; all three must be non-empty for
         * doWork to proceed.
         */
        private static final String PARAM_INTENT_URI = "param.intent_uri";
        private static final String PARAM_PACKAGE_NAME = "param.package_name";
        private static final String PARAM_CLASS_NAME = "param.class_name";

        public WaitForFrameworkWorker(@NonNull Context context, @NonNull WorkerParameters params) {
            super(context, params);
        }

        @NonNull
        @Override
        public Result doWork() {
            Context context = getApplicationContext();
            Framework framework = Framework.getInstance(context);
            if (!framework.isInitialized()) {
                return Result.success();
            }

            String intentUri = getInputData().getString(PARAM_INTENT_URI);
            String packageName = getInputData().getString(PARAM_PACKAGE_NAME);
            String className = getInputData().getString(PARAM_CLASS_NAME);
            // Missing input cannot be repaired by retrying, so the job fails permanently instead
            // of asking for a retry.
            if (TextUtils.isEmpty(intentUri) || TextUtils.isEmpty(packageName)
                    || TextUtils.isEmpty(className)) {
                McLog.INSTANCE.e(TAG, ComposeUtils.appendTwoStrings((new StringBuilder())
                                .append("empty parameters: I[").append(intentUri).append("], P[")
                                .append(packageName).append("], C["),
                        className, "]"));
                return Result.failure();
            }

            Intent intent;
            try {
                intent = Intent.parseUri(intentUri, 0);
            } catch (URISyntaxException e) {
                McLog.INSTANCE.e(TAG, ComposeUtils.concatThreeStrings("invalid parameter: I[",
                        intentUri, "]"), new Object[]{e});
                return Result.failure();
            }

            // Blocks this worker thread on Framework's monitor until the state reaches
            // initialized.
            framework.waitUntilInitialized();
            try {
                Class<?> receiverClass = Class.forName(className);
                // The rebuilt intent nests the parsed wrapper under the postponed-intent key, so
                // the receiver's isPostponedBroadcast() is true for it. The component is then set
                // explicitly from the stored package and class names.
                Intent newIntent = new Intent(context, receiverClass);
                newIntent.putExtra(EventPostponer.PROPERTY_POSTPONE_INTENT, intent);

                ComponentName component = new ComponentName(packageName, className);
                newIntent.setComponent(component);

                // A wake lock tag makes the delivery ordered, with WakeLockReleaser as the final
                // result receiver, so the lock is freed only after every receiver has run.
                boolean hasExtra = intent.hasExtra(PROPERTY_POSTPONE_WAKELOCK);
                if (!hasExtra) {
                    context.sendBroadcast(newIntent);
                } else {
                    BroadcastReceiver wakeLockReleaser = new WakeLockReleaser();
                    context.sendOrderedBroadcast(newIntent, null, wakeLockReleaser,
                            null, 0, null, null);
                }
            } catch (ClassNotFoundException e) {
                McLog.INSTANCE.e(TAG, ComposeUtils.concatThreeStrings("invalid parameter: C[",
                        className, "]"), new Object[]{e});
                // On either failure path the wake lock is released here, because no broadcast will
                // reach WakeLockReleaser.
                releaseBroadcastWakeLock(intent);
                return Result.failure();
            } catch (Exception e) {
                McLog.INSTANCE.e(TAG, "runtime exception", new Object[]{e});
                releaseBroadcastWakeLock(intent);
                return Result.failure();
            }

            return Result.success();
        } // doWork()
    } // class WaitForFrameworkWorker

    /**
     * Final receiver of the ordered redelivery; all it does is release whatever wake lock the
     * delivered intent points to.
     */
    public static class WakeLockReleaser extends BroadcastReceiver {
        private WakeLockReleaser() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            releaseBroadcastWakeLock(intent);
        }
    }
}
