package com.zenrivio.partner.web.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zenrivio.android.log.Logger;
import com.zenrivio.partner.web.models.WebResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the listener's request off the main thread and reports the reply back on the main thread,
 * unless the activity is finishing by then.
 */
public class WebRequestTask {

    private static final String TAG = "WebRequestTask";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Activity activity;
    private final WebRequestListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebRequestTask(Activity activity, WebRequestListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void execute() {
        execute(null);
    }

    public void execute(final Object tag) {
        listener.onPreRequest();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                WebResponse response = null;
                try {
                    response = listener.performRequest(tag);
                } catch (Exception e) {
                    Logger.warn(TAG, "request failed", e);
                }
                final WebResponse result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && activity.isFinishing()) {
                            return;
                        }
                        listener.onPostRequest();
                        if (result != null && result.isSuccess()) {
                            listener.onRequestSuccess(tag, result);
                        } else {
                            listener.onRequestFailure(tag, result);
                        }
                    }
                });
            }
        });
    }
}
