/*
 * Shows a spinner while a browser is opened in the background, then closes itself. onCreate calls
 * showDialog, and onCreateDialog builds the progress dialog and a UI-thread handler, then starts a
 * worker thread. The worker waits one second, launches the browser for the first detection result
 * and messages the handler, which dismisses the dialog and finishes.
 */
package com.zenrivio.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zenrivio.android.util.AccessibilityUtil;
import com.zenrivio.android.util.ErrorLog;
import com.zenrivio.android.logging.Logger;
import com.zenrivio.android.siteadvisor.service.SiteAdvisorController;
import com.zenrivio.android.urldetection.core.DetectionManager;
import com.zenrivio.android.urldetection.core.DetectionResult;
import com.zenrivio.sa.resources.R;

import java.util.List;

public class StartBrowsingDialog extends Activity {

    private ProgressDialog progressDialog;
    private Handler browsingHandler;

    private void launchBrowser() {
        List<DetectionResult> urlHistory = DetectionManager.getInstance(
                getApplicationContext()).getDetectionResults();

        // With no detection results nothing is launched, but the worker still messages the
        // handler, so the dialog closes anyway.
        if (urlHistory.size() > 0) {
            try {
                // Opens about:blank in the package of the first result; any failure is only
                // logged.
                AccessibilityUtil.launchBrowser(
                getApplicationContext(), urlHistory.get(0).getPackageName(), "about:blank");
            } catch (Exception ex) {
                Logger.debug("StartBrowsingDialog", "Unable to show launch browser", ex);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (SiteAdvisorController.getInstance(this) == null) {
            // Controller is not initialized yet.
            finish();
        } else {
            showDialog(1);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Created here on the UI thread, so handleMessage runs there, where the dialog can be
        // dismissed.
        browsingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                StartBrowsingDialog.this.finish();
            }
        };

        progressDialog = new ProgressDialog(StartBrowsingDialog.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getApplicationContext().getString(R.string.start_browsing_title));

        // The worker uses browsingHandler, so it is started only after the handler is assigned
        // above.
        new LaunchBrowserThread().start();
        return progressDialog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground ends the activity even if the worker has not yet sent its
        // message.
        finish();
    }

    private class LaunchBrowserThread extends Thread {
        @Override
        public void run() {
            try {
                // An interrupted sleep is logged and the launch still goes ahead.
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                ErrorLog.log("LaunchBrowser thread interrupted", ex);
            }

            launchBrowser();
            browsingHandler.sendEmptyMessage(1);
        }
    }
}
