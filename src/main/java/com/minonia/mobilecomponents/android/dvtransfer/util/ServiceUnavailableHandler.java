/*
 * Reacts to HTTP 503 responses during uploads by pausing the upload queue and setting a wall-clock
 * alarm that resumes it later. The three handle overloads accept Retrofit responses, OkHttp
 * responses or a raw status code with headers. Each one pulls out the Retry-After header and
 * funnels into handle5xx, which pauses with reason bit 0x400 and schedules AlarmReceiver.
 * Retry-After is read as either integer seconds or an HTTP date, and the configured default wait
 * is used when it is missing, unparseable or already past. AlarmReceiver later resumes the queue
 * only if that same pause bit is still set.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import okhttp3.Headers;

import retrofit2.Response;

@Singleton
public class ServiceUnavailableHandler {

    private static final String TAG = "ServiceUnavailableHandler"; //NON-NLS

    private final Log mLog;

    private final DvtConfigurable dvtConfigurable;

    /**
     * A provider rather than the factory itself, so the UploadManagerFactory is looked up only
     * when a 503 is actually handled.
     */
    private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

    private final HttpDateTime mHttpDateTime;

    private final AlarmManager mAlarmManager;

    @Inject
    public ServiceUnavailableHandler(final Log log,
                                     final DvtConfigurable dvtConfigurable,
                                     final Provider<UploadManagerFactory> uploadManagerFactoryProvider,
                                     final HttpDateTime mHttpDateTime,
                                     final AlarmManager mAlarmManager) {
        mLog = log;
        this.dvtConfigurable = dvtConfigurable;
        this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
        this.mHttpDateTime = mHttpDateTime;
        this.mAlarmManager = mAlarmManager;
    }

    /**
     * Calculate the time at which a job may resume processing
     *
     * @param nowMs the current time in ms
     * @param retryAfter the Retry-After information either:
     *                   1) a Date, or
     *                   2) a time duration in seconds
     * @return the resume time in ms, or 0 if it could not be determined
     */
    private long calculateUnpauseMs(long nowMs, final String retryAfter) {
        // Example: nowMs 1,000,000 with "120" gives 1,120,000. Non-numeric text is tried as an
        // HTTP date. Empty or null input, or a date that throws IllegalArgumentException, leaves
        // 0.
        long ret = 0;

        if (!TextUtils.isEmpty(retryAfter)) {
            try {
                int nSeconds = Integer.parseInt(retryAfter);

                ret = nowMs+ 1000 * nSeconds;
            } catch (final NumberFormatException ignored) {
                try {
                    ret = mHttpDateTime.parse(retryAfter);
                } catch (final IllegalArgumentException ignoredNew) {
                }
            }
        }

        return ret;
    }

    private PendingIntent getAlarmPendingIntent(final Context context)
    {
        final Intent intent = new Intent(context, AlarmReceiver.class);

        // Fixed request code 0 and an identical Intent each time, so every call yields a matching
        // PendingIntent. That is what lets cancel() remove an alarm set earlier.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    private void setupAlarm(final Context context, final String retryAfter) {
        final long nowMs = System.currentTimeMillis();
        long unpauseAtMs = calculateUnpauseMs(nowMs, retryAfter);

        // if retry time is in the past, calculate retry time from default retry interval
        if (nowMs >= unpauseAtMs) {
            final long defaultRetryWaitSeconds = dvtConfigurable.getRetryAfterDefaultValueSeconds();
            final String retryAfterDefault = String.valueOf(defaultRetryWaitSeconds);
            unpauseAtMs = calculateUnpauseMs(nowMs, retryAfterDefault);
        }

        // only set the alarm when the resume time lies in the future
        if (unpauseAtMs > nowMs) {
            setupAlarmManager(context, unpauseAtMs);
        }
    }

    private void setupAlarmManager(Context context, long unpauseAtMs) {
        final PendingIntent pendingIntent =
                getAlarmPendingIntent(context);
        // Zero is the sentinel for cancellation; cancel() relies on this.
        if (0 != unpauseAtMs) {
            mLog.d(TAG, "Upload Queue unpause alarm set to %s", new Date(unpauseAtMs).toString());
            // RTC_WAKEUP uses wall-clock time, matching the System.currentTimeMillis base, and
            // wakes the device to deliver the broadcast.
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, unpauseAtMs,
                    pendingIntent);
        } else {
            mLog.d(TAG, "Upload Queue unpause alarm cancelled");
            mAlarmManager.cancel(pendingIntent);
        }
    }

    public void cancel(Context context) {
        setupAlarmManager(context, 0);
    }

    public void handle5xx(final Context context,
                          final String customRetryAfter) {
        mLog.d(TAG, "Upload Queue 503 Retry-After value: %s", customRetryAfter);

        final UploadManager uploadManager = uploadManagerFactoryProvider.get().get();
        // 0x400 is the service unavailable pause reason
        if (uploadManager.isUploading() && (0 == (0x400 & uploadManager.getPauseReason()))) {
            cancel(context);
            setupAlarm(context, customRetryAfter);

            // 1024 is 0x400, the same bit tested above and in AlarmReceiver.
            uploadManager.pause(1024);
        }
    }

    public boolean handle(final Context context, final Response<?> retrofitResponse) {
        boolean isHandled = false;
        if (null != retrofitResponse) {
            int statusCode = retrofitResponse.code();
            isHandled=ServiceUnavailable.Companion.is503(statusCode);
            if (isHandled) {
                String customRetryAfter = null;
                final Headers headers = retrofitResponse.headers();
                if (null != headers) {
                    // Header names are compared case-insensitively, and the first match wins.
                    for (final String headerName : headers.names()) {
                        final String headerValue = headers.get(headerName);
                        if ("Retry-After".equalsIgnoreCase(headerName)) {
                            customRetryAfter = headerValue;
                            break;
                        }
                    }
                }
                handle5xx(context,customRetryAfter);
            }
        }
        // True for a 503 even if the queue was not uploading and so nothing was paused.
        return isHandled;
    }

    public boolean handle(final Context context, final okhttp3.Response okResponse) {
        boolean isHandled = false;
        if (null != okResponse) {
            int statusCode = okResponse.code();
             final Headers headers = okResponse.headers();
             isHandled = handle(context, statusCode, headers);
        }
        return isHandled;
    }

    /**
     * headers must be non-null here. An empty Retry-After value is turned into null, which
     * calculateUnpauseMs treats the same way, falling back to the default wait.
     */
    public boolean handle(final Context context, final int statusCode, final Headers headers) {
        boolean isHandled = ServiceUnavailable.Companion.is503(statusCode);
        if (isHandled) {
            final String customRetryAfterString = headers.get("Retry-After");
            final String customRetryAfter = (customRetryAfterString == null || customRetryAfterString.isEmpty()) ? null : customRetryAfterString;
            handle5xx(context,customRetryAfter);
        }
        return isHandled;
    }

    /**
     * Broadcast target for the unpause alarm. It is a static nested class so the system can create
     * it without a handler instance, and it gets its fields by injection rather than through a
     * constructor.
     */
    public static class AlarmReceiver extends InjectedBroadcastReceiver {

        @Inject
        Log mLog;

        @Inject
        UploadManagerFactory uploadManagerFactory;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // If injection fails, mLog and uploadManagerFactory would be unset, so the receiver
            // returns before using them.
            if (!injectApp(context)) {
                return;
            }

            final UploadManager uploadManager = uploadManagerFactory.get();
            mLog.d(TAG, "Upload Queue unpause alarm received: beg");
            if (uploadManager.isUploading()) {
                // 0x400 is the service unavailable pause reason
                if (0x400 == (0x400 & uploadManager.getPauseReason())) {
                    mLog.d(TAG, "Upload Queue unpause alarm: Resuming Upload Queue (remove SERVICE_UNAVAILABLE)");
                    uploadManager.resume(1024);
                }
            }
            mLog.d(TAG, "Upload Queue unpause alarm received: end");
        }
    }

}
