/*
 * Runs smart link work on a JobIntentService under job id 1001. For "pendingSmartLink" the intent
 * records only whether a callback was supplied, and the callback itself is fetched from
 * EngageManager when the job runs. For "trackDeferredDeeplink" the SmartLink is sent as JSON text
 * and rebuilt before worker.trackDeferredDeeplink is called. Each onHandleWork call creates a new
 * DefaultSmartLinkWorker, and any other action does no work.
 */
package com.cybemex.engage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import java.util.Locale;

import org.json.JSONException;

public class SmartLinkJobIntentService extends JobIntentService {

    static final int JOB_ID = 1001;
    static final String INVOKE_CALLBACK = "invokeCallback";

    static void enqueuePendingSmartLink(Context context, final SmartLinkCallback callback) {
        String action = "pendingSmartLink";

        Intent intent = new Intent();
        intent.putExtra("action", action);
        // The callback object is not put in the intent, and only a flag saying whether one was
        // given is stored.
        intent.putExtra(INVOKE_CALLBACK, callback != null);

        JobIntentService.enqueueWork(context, SmartLinkJobIntentService.class, JOB_ID, intent);

        String result = String.format(Locale.US, "Enqueuing SmartLink Job Id=%d, Action=%s", JOB_ID, action);
    }

    static void enqueueTrackDeferredDeeplink(Context context, SmartLink smartLink) {
        String action = "trackDeferredDeeplink";

        Intent intent = new Intent();
        intent.putExtra("action", action);
        intent.putExtra("smartLink", smartLink.toJson().toString());

        JobIntentService.enqueueWork(context, SmartLinkJobIntentService.class, JOB_ID, intent);

        String result = String.format(Locale.US, "Enqueuing SmartLink Job Id=%d, Action=%s", JOB_ID, action);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String action = intent.getStringExtra("action");

        SmartLinkWorker worker = new DefaultSmartLinkWorker(this);

        String result = String.format(Locale.US, "Starting SmartLink Job Id=%d, Action=%s", JOB_ID, action);
        if("pendingSmartLink".equals(action)) {
            // The callback is resolved when the job runs, so it must be registered with
            // EngageManager by then, and a false flag passes null.
            worker.processPendingSmartLink(intent.getBooleanExtra(INVOKE_CALLBACK, false) ? EngageManager.getSmartLinkCallback() : null);
        } else if("trackDeferredDeeplink".equals(action)) {
            try {
                // Only JSON text that cannot be parsed reaches the catch, while missing fields are
                // caught inside the SmartLink constructor and leave those fields unset.
                SmartLink smartLink = SmartLink.fromJson(intent.getStringExtra("smartLink"));
                worker.trackDeferredDeeplink(smartLink);
            } catch (JSONException e) {
                Log.e("ENG-SmLnkJobIntService", "Error tracking deferred deeplink. Unable to parse SmartLink", e);
            }
        } else{ // Unknown action
            result = String.format(Locale.US, "SmartLink Job Id=%s started with invalid Action=%s", JOB_ID, action);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        String result = String.format(Locale.US, "Finalizing SmartLink Job Id=%d", JOB_ID);
    }
}
