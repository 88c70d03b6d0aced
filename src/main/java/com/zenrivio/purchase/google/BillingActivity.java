/*
 * A trampoline activity that runs a billing PendingIntent and hands its outcome to a callback.
 * startBilling packs a RuntimeRepository.Stub and the PendingIntent into the launch intent, and
 * onResume fires the pending intent for a result. A returned result, a missing intent, or a send
 * failure each end in deliverResult, which resolves a BillingCallback from the stub, passes it the
 * result code and data, and finishes the activity.
 */
package com.zenrivio.purchase.google;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcelable;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.utils.RuntimeRepository;

public class BillingActivity extends Activity {
    private static final String TAG = "BillingActivity";
    /**
     * Results that arrive with any other request code are ignored in onActivityResult.
     */
    private static final int REQUEST_PURCHASE = 10001;
    private static final String PACKAGE = "mfe";
    private static final String KEY_BILLING_STUB = PACKAGE + ".ba.stub";
    private static final String KEY_BILLING_INTENT = PACKAGE + ".ba.pi";

    @Override
    protected void onResume() {
        super.onResume();

        // A missing extra or a send failure falls through to deliverResult with RESULT_CANCELED
        // and null data, so the callback hears of the cancellation.
        final PendingIntent pendingIntent = (PendingIntent) getIntent().getParcelableExtra(KEY_BILLING_INTENT);
        if (pendingIntent != null) {
            try {
                startIntentSenderForResult(pendingIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
                // Skips the cancel path; the outcome instead arrives through onActivityResult.
                return;
            } catch (IntentSender.SendIntentException e) {
                Tracer.error(TAG, "startIntentSenderForResult()", e);
            }
        }

        deliverResult(Activity.RESULT_CANCELED, null);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.debug(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        }

        if (REQUEST_PURCHASE == requestCode) {
            deliverResult(resultCode, data);
        }
    }

    private final void deliverResult(final int resultCode, final Intent data) {
        // Any exception from reading the stub or running the callback is logged and swallowed, so
        // finish still runs.
        try {
            final RuntimeRepository.Stub stub = (RuntimeRepository.Stub) getIntent().getParcelableExtra(
                    KEY_BILLING_STUB);
            if (stub != null) {
                final GoogleBilling.BillingCallback callback = GoogleBilling.BillingCallback.fromStub(stub);
                if (callback != null) {
                    callback.onResult(resultCode, data);
                }
            }
        } catch (Exception e) {
            Tracer.warn(TAG, "onBillingDone()", e);
        }

        finish();
    }

    public static final void startBilling(final Context context, final RuntimeRepository.Stub stub,
            final PendingIntent pendingIntent) {
        final Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra(KEY_BILLING_STUB, (Parcelable) stub);
        intent.putExtra(KEY_BILLING_INTENT, pendingIntent);
        // NEW_TASK is needed because the given context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
