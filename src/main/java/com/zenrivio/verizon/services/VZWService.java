/*
 * Handles the same deferred events as VFWSchedulerService on API levels below 26, where
 * VZWBaseReceiver starts this service with an intent instead of scheduling a job. onStartCommand
 * queues an IntentRunnable on BackgroundExecutor. The runnable reads the action back into
 * QuaveVexIntents, calls the matching notifier, retry handler or setup-wizard flow, and then stops
 * the service. The service is started rather than bound, so onBind returns null.
 */
package com.zenrivio.verizon.services;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.app.BaseService;
import com.zenrivio.verizon.notifications.EulaRejectNotifier;
import com.zenrivio.verizon.notifications.GracePeriodNotifier;
import com.zenrivio.verizon.notifications.RemindMeLaterNotifier;
import com.zenrivio.verizon.notifications.UpellNotifier;
import com.zenrivio.verizon.sim.SimChangeNotifier;
import com.zenrivio.verizonoobe.OobeRetryHandler;
import com.zenrivio.verizonoobe.SuwCompleteStore;
import com.zenrivio.verizonoobe.registration.flow.OobeRegistrationFlow;
import com.ixsarix.utils.QuaveVexIntents;

public class VZWService extends BaseService {

    private static final String TAG = VZWService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "--- Service stopped ---");
        }
    }

    /**
     * Each start queues its own runnable. The returned start mode comes from BaseService, not from
     * this class.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {

        }

        // The work runs on BackgroundExecutor because onStartCommand is called on the main thread.
        BackgroundExecutor.execute(new IntentRunnable(intent, this));
        return super.onStartCommand(intent, flags, startId);
    }

    private void handlePostTrialExpiry() {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling post trial expiry notification");
        }

        // Passes the service as context here, while the other handlers take the application
        // context.
        new GracePeriodNotifier(this).execute();
    }

    private void handleSimStateChanged(Context appContext) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling SIM state changed");
        }
        new SimChangeNotifier(appContext).execute();
    }

    /**
     * Stores the intent's data before starting the registration flow. The intent is the one
     * startHandling built with createIntent and addressed to this service.
     */
    private void handleSuwCompleted(Context appContext, Intent intent) {

        Logger.debug(TAG, "SUW complete broadcast received. Store boradcast info.");

        new SuwCompleteStore(appContext, intent).execute();

        Logger.debug(TAG, "Trigger SPStubOOBE registration flow.");
        new OobeRegistrationFlow(appContext).execute();
    }

    private void handleEulaReject(Context appContext, boolean isSystemBooted) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling EULA reject notification, system booted: " + isSystemBooted);
        }

        new EulaRejectNotifier(appContext, isSystemBooted).execute();
    }

    private void handleEulaAccept(Context appContext, boolean isSystemBooted) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling upell notification, system booted: " + isSystemBooted);
        }

        new UpellNotifier(appContext, isSystemBooted).execute();
    }

    /**
     * Logs the same message as handleEulaAccept but runs RemindMeLaterNotifier.
     */
    private void handleRemindMeLater(Context appContext, boolean isSystemBooted) {
        if (Logger.isLoggable(TAG, Log.DEBUG)) {
            Logger.debug(TAG, "Handling upell notification, system booted: " + isSystemBooted);
        }

        new RemindMeLaterNotifier(appContext, isSystemBooted).execute();
    }

    /**
     * Holds the delivered intent and the application context for the background thread.
     */
    private class IntentRunnable implements Runnable {

        private final Intent intent;
        private final Context appContext;

        IntentRunnable(Intent intent, Context context) {
            this.intent = intent;
            this.appContext = context.getApplicationContext();
        }

        @Override
        public void run() {
            try {
                // An action not in QuaveVexIntents, or a null intent, throws here; the finally
                // block still stops the service.
                final QuaveVexIntents quaveVexIntent = QuaveVexIntents.fromString(intent.getAction());
                // A recognized action with no case here falls to default, which does nothing
                // before the service is stopped.
                switch (quaveVexIntent) {

                    // On boot, the three notifiers that take a boot flag get true, then post-trial
                    // expiry and the OOBE retry run. This is the same sequence as the job path.
                    case SYS_BOOT_COMPLETED:
                        handleEulaReject(appContext, true);
                        handleEulaAccept(appContext, true);
                        handleRemindMeLater(appContext,true);
                        handlePostTrialExpiry();
                        OobeRetryHandler.getInstance(appContext).execute();
                        break;

                    case EULA_REJECT_NOTIFICATION:
                        handleEulaReject(appContext, false);
                        break;

                    case POST_TRIAL_EXPIRY_NOTIFICATION:
                        handlePostTrialExpiry();
                        break;

                    case EULA_ACCEPT_NOTIFICATION:
                        handleEulaAccept(appContext,false);
                        break;

                    case REMIND_ME_LATER_NOTIFICATION:
                        handleRemindMeLater(appContext,false);
                        break;

                    case OOBE_RETRY_BROADCAST:
                        OobeRetryHandler.getInstance(appContext).execute();
                        break;

                    case ACTION_SIM_STATE_CHANGED:
                        handleSimStateChanged(appContext);
                        break;

                    case SUW_COMPLETED:
                        handleSuwCompleted(appContext, intent);
                        break;

                    default:
                        break;
                }
            } finally {
                // Each runnable stops the service once its handlers return.
                final VZWService service = VZWService.this;
                if (service != null) {
                    service.stopSelf();
                }
            }
        }
    }
}
