/*
 * Wraps another strategy and adds scheduled retries of registration. If register fails while some
 * service is still available, a backoff task is scheduled under a fixed URI; a successful register
 * or any unregister deletes it. The task calls register again through MessagingManagerDelegate,
 * then advances the stored trigger's interval before reporting completion. Other operations pass
 * straight to the wrapped strategy.
 */
package com.zenrivio.messaging;

import android.content.Context;

import com.zenrivio.android.debug.McLog;
import com.zenrivio.schedule.ExponentialBackoffTrigger;
import com.zenrivio.schedule.ScheduleCallback;
import com.zenrivio.schedule.ScheduleManager;
import com.zenrivio.schedule.ScheduleManagerDelegate;
import com.zenrivio.schedule.ScheduleReminder;

import java.util.Collection;

public class RetryRegistrationStrategy implements MessagingStrategy {

    private static final String TAG = "RetryRegistrationStrategy";

    private static final String RETRY_TASK_URI = "mfe.msg.retry_reg";
    /**
     * Initial interval 10 * 60 * 1000 = 600,000 ms and threshold 24 * 60 * 60 * 1000 = 86,400,000
     * ms; both go, with the 2.17 coefficient, to ExponentialBackoffTrigger.
     */
    private static final long RETRY_INITIAL_INTERVAL = (10 * (60 * 1000)); // 10 minutes
    private static final double BACKOFF_COEFFICIENT = 2.17;
    private static final long RETRY_INTERVAL_THRESHOLD = (24 * (60 * 60 * 1000)); // 24 hours

    protected final Context mContext;
    protected final MessagingStrategy mDelegate;

    public static final class RegistrationBackoffTask implements ScheduleReminder {
        /**
         * A fixed serialVersionUID keeps the serialized form of stored reminders readable when the
         * class changes.
         */
        private static final long serialVersionUID = -2755086986453507515L;

        @Override
        public final void fire(Context context, int extra, ScheduleCallback callback) {
            try {
                // Exceptions are swallowed so the trigger can still be advanced and
                // callback.onFinish is still reached.
                new MessagingManagerDelegate(context).register();
            } catch (Exception e) {}

            ScheduleManager manager = new ScheduleManagerDelegate(context);
            ScheduleManager.Schedule sched = manager.get(RetryRegistrationStrategy.RETRY_TASK_URI);
            // The trigger is advanced only when the schedule still exists and uses an
            // ExponentialBackoffTrigger.
            if (sched != null && sched.trigger instanceof ExponentialBackoffTrigger) {
                ExponentialBackoffTrigger trigger = (ExponentialBackoffTrigger) sched.trigger;
                trigger.next();
                McLog.INSTANCE.d(TAG, "Retry interval is " + ((ExponentialBackoffTrigger) sched.trigger).getCurrentInterval());
            }

            // Reached whether the registration succeeded or failed, so the scheduler is always
            // told the run finished.
            callback.onFinish();
        }
    }

    public RetryRegistrationStrategy(Context context, MessagingStrategy delegate) {
        // Keeps the application context, so a short-lived context passed in is not retained.
        this.mContext = context.getApplicationContext();
        this.mDelegate = delegate;
    }

    public final void disableRetryTask() {
        ScheduleManager manager = new ScheduleManagerDelegate(mContext);
        manager.delete(RETRY_TASK_URI);
    }

    public final void enableRetryTask() {
        ScheduleManager manager = new ScheduleManagerDelegate(mContext);
        // An existing task is left as it is, so repeated failures keep the current backoff
        // interval instead of going back to the initial one.
        if (manager.get(RETRY_TASK_URI) == null) {
            manager.set(RETRY_TASK_URI, getBackoffTrigger(), new RegistrationBackoffTask());
        }
    }

    /**
     * Returns a new trigger on each call, so each new schedule starts from the initial interval.
     */
    public ExponentialBackoffTrigger getBackoffTrigger() {
        return new ExponentialBackoffTrigger(RETRY_INITIAL_INTERVAL, BACKOFF_COEFFICIENT, RETRY_INTERVAL_THRESHOLD);
    }

    @Override
    public MessagingManager.RegistrationId getRegistrationId(Collection<MessagingService> services) {
        return mDelegate.getRegistrationId(services);
    }

    @Override
    public void initialize(Collection<MessagingService> services) {
        mDelegate.initialize(services);
    }

    @Override
    public boolean isAvailable(Collection<MessagingService> services) {
        return mDelegate.isAvailable(services);
    }

    @Override
    public MessagingManager.RegistrationId register(Collection<MessagingService> services) {
        try {
            MessagingManager.RegistrationId result = mDelegate.register(services);
            // A successful registration cancels any pending retry.
            disableRetryTask();
            return result;
        } catch (Exception e) {
            // Retrying only makes sense while some service is available; if none is, the task is
            // removed instead.
            if (isAvailable(services)) {
                enableRetryTask();
            } else {
                disableRetryTask();
            }

            // The caller still sees the original failure after the retry task has been set up.
            throw e;
        }
    }

    @Override
    public void unregister(Collection<MessagingService> services) {
        // The retry task is removed before unregistering, so a pending retry does not register
        // again afterwards.
        disableRetryTask();
        mDelegate.unregister(services);
    }
}
