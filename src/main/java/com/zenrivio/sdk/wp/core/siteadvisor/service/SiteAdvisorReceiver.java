/*
 * Reacts to package install and removal broadcasts by starting or stopping monitoring of a
 * matching supported browser in SiteAdvisorService. onReceive queues the work on the context's
 * single-thread pool only when the context is initialized, and the queued work checks again before
 * acting. Errors are swallowed at both levels.
 */
package com.zenrivio.sdk.wp.core.siteadvisor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.sdk.wp.core.urldetection.browser.Browser;
import com.zenrivio.sdk.wp.core.urldetection.browser.SupportedBrowsers;

public class SiteAdvisorReceiver extends BroadcastReceiver {
    private static final String TAG = "SiteAdvisorReceiver";

    public static void dispatchPackageEvent(final SiteAdvisorReceiver receiver, Context context,
            Intent intent, boolean release) {
        receiver.processPackageEvent(context, intent, release);
    }

    /**
     * "package:" is 8 characters, so substring(8) yields the package name and length > 8 rules out
     * an empty one; "package:com.example.browser" gives "com.example.browser". Only the first
     * supported browser with that name is acted on; release true starts monitoring, false stops
     * it.
     */
    private void processPackageEvent(final Context context, final Intent intent, boolean release) {
        String data = intent.getDataString();
        if (data != null && data.startsWith("package:") && data.length() > 8) {
            String packageName = data.substring(8);
            final SupportedBrowsers browsers = SupportedBrowsers.getInstance(context);
            for (Browser browser : browsers.getBrowsers()) {
                if (packageName.equals(browser.getPackageName())) {
                    final SiteAdvisorService service = SiteAdvisorService.getInstance();
                    if (release == true) {
                        service.startMonitor(browser);
                    } else {
                        service.stopMonitor(browser);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        Runnable processRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    SiteAdvisorContext sdkContext = SiteAdvisorContext.getInstance(context);

                    // Checked again on the worker thread because tearDown may run between queuing
                    // and execution.
                    if (sdkContext == null || !sdkContext.isInitialized()) {
                        return;
                    }

                    String action = intent.getAction();
                    if (action.equals(Intent.ACTION_PACKAGE_REMOVED) &&
                            intent.getData() != null) {
                        dispatchPackageEvent(SiteAdvisorReceiver.this, context, intent, false);
                    } else if (action.equals(Intent.ACTION_PACKAGE_ADDED) &&
                            intent.getData() != null) {
                        dispatchPackageEvent(SiteAdvisorReceiver.this, context, intent, true);
                    }
                } catch (OutOfMemoryError | Exception ex) {
                    // OK
                }
            }
        };

        // Work is queued only when the context is initialized; otherwise the broadcast is dropped,
        // not deferred.
        SiteAdvisorContext sAContext = SiteAdvisorContext.getInstance(context);
        if (sAContext != null) {
            try {
                if (SiteAdvisorContext.getInstance(context).isInitialized() == true) {
                    sAContext.mSaReceiverThreadPool.execute(processRunnable);
                }
            } catch (Exception ex) {
                // OK
            }
        }
    }
}
