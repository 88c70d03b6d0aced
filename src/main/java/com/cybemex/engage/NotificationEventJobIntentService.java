/*
 * Queues notification-event work on a JobIntentService under the fixed job id 1002 and performs it
 * in the background. A "send" action carries the event as a JSON string, which is rebuilt with
 * NotificationEvent.fromJson and passed to worker.send. A "retry" action carries no event and
 * calls worker.retry. Each onHandleWork call creates a new DefaultNotificationEventWorker, and any
 * other action does no work.
 */
package com.cybemex.engage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationEventJobIntentService extends JobIntentService {

    /**
     * Every enqueue from this class uses this id, and it differs from the smart link job's 1001.
     */
    static final int JOB_ID = 1002;
    static private String sendAction = "send";
    static private String retryAction = "retry";

    static void enqueueRetry(Context context) {
        Intent intent = new Intent();
        intent.putExtra("action", retryAction);
        JobIntentService.enqueueWork(context, NotificationEventJobIntentService.class, JOB_ID, intent);
        String result = String.format(Locale.US, "Enqueuing Notification Event Job Id=%d, Action=%s", JOB_ID, retryAction);
    }

    static void enqueueEvent(Context context, NotificationEvent event) {
        String action = sendAction;

        Intent intent = new Intent();
        intent.putExtra("action", action);
        // The event crosses the queue as JSON text, so only the fields toJson writes reach the
        // worker.
        intent.putExtra("notification_event", event.toJson().toString());
        JobIntentService.enqueueWork(context, NotificationEventJobIntentService.class, JOB_ID, intent);

        String result = String.format(Locale.US, "Enqueuing Notification Event Job Id=%d, Action=%s", JOB_ID, sendAction);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Names the background thread while this job runs.
        Thread.currentThread().setName("DRJobContext");

        String action = intent.getStringExtra("action");

        String result = String.format(Locale.US, "Starting Notification Event Job Id=%d, Action=%s", JOB_ID, action);


        NotificationEventWorker worker = new DefaultNotificationEventWorker();

        if(sendAction.equals(action)) {
            try {
                NotificationEvent notificationEvent = NotificationEvent.fromJson(this, new JSONObject(intent.getStringExtra("notification_event")));
                worker.send(this, notificationEvent);
            } catch (JSONException e) {
                Log.e("ENG-NotEvtJobIntService", "Error parsing NotificationEvent", e);
            }

        } else if(retryAction.equals(action)) {
            worker.retry(this);
        } else { // Unknown action
            result = String.format(Locale.US, "Notification Event Job Id=%s started with invalid Action=%s", JOB_ID, action);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        String result = String.format(Locale.US, "Finalizing Notification Event Job Id=%d", JOB_ID);
    }
}
