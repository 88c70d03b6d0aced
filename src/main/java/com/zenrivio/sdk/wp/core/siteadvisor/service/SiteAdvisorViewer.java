/*
 * Activity that handles the "open anyway" deep link and closes itself right away. onCreate passes
 * the launch intent to onNewIntent, which requires data starting with the manager's custom scheme
 * plus ":" and needs both url and token query values from WhiteListingUtils. A token verified by
 * BlockPageImpl makes a background task add the URI to the whitelist and reopen the URL in the
 * last detected browser, and the manager is told of the click. A failed check is reported to the
 * manager as a timeout instead. Every path through onNewIntent ends in finish.
 */
package com.zenrivio.sdk.wp.core.siteadvisor.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.McLog;
import com.zenrivio.sdk.wp.core.gti.BlockPageImpl;
import com.zenrivio.sdk.wp.core.salive.utils.WhiteListingUtils;
import com.zenrivio.sdk.wp.core.util.Utils;

/**
 * This class is an Activity that starts when the users presses on "Open Anyway". The class update the white list and start browser again.
 */
@Keep
public class SiteAdvisorViewer extends Activity {
    private static final String TAG = "SiteAdvisorViewer";

    private void visitAnyway(String intendedUrl) {

        if (!(intendedUrl.startsWith("http://") || intendedUrl.startsWith("https://"))) {
            intendedUrl = "http://" + intendedUrl;
        }
        try {
            // Opens the URL in the browser the manager last recorded in its detection callback;
            // any exception is logged and otherwise ignored.
            Utils.startVisitAnyway(this, SiteAdvisorManager.getInstance(this).getLastOnDetectedBrowser(),
                    intendedUrl);
        } catch (Exception e) {
            McLog.INSTANCE.d(TAG,"Unable to send intent to browser in visitAnyway",e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sends the launch intent through the same validation as later intents.
        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {

        Context context = this;
        SiteAdvisorManager manager = SiteAdvisorManager.getInstance(context);

        if (intent == null) {
            finish();
            return;
        }

        Uri data = intent.getData();
        if (data == null) {
            finish();
            return;
        }

        String scheme = manager.getCustomWebViewScheme();
        if (TextUtils.isEmpty(scheme)) {
            finish();
            return;
        }
        // A scheme value of abc, for example, requires the data to start with abc:.
        scheme += ":";

        String intentData = intent.getData().toString();
        if (intentData == null || !intentData.startsWith(scheme)) {
            finish();
            return;
        }

        McLog.INSTANCE.d(TAG,"onNewIntent() data : " + intentData);

        final String intendedUrl = WhiteListingUtils.getInstance(getApplicationContext()).handleIntentUri(data, "url");
        String intentToken = WhiteListingUtils.getInstance(getApplicationContext()).handleIntentUri(data, "token");

        if (TextUtils.isEmpty(intendedUrl) || TextUtils.isEmpty(intentToken)) {
            finish();
            return;
        }

        BlockPageImpl bpi = new BlockPageImpl(this.getApplicationContext());

        // The token is checked against the full data string, not only the extracted URL.
        if (bpi.verifyUrlToken(intentData, intentToken)) {
            final Uri finalData = data;
            // Whitelisting and reopening run on a background worker, so notifyOpenAnyClick below
            // may run before they do.
            BackgroundWorker.submit(new Runnable() {
                @Override
                public void run() {
                    WhiteListingUtils.getInstance(getApplicationContext()).addToWhitelist(finalData);
                    openVisitAnyway(SiteAdvisorViewer.this, intendedUrl);
                }
            });
            SiteAdvisorManager.getInstance(this).notifyOpenAnyClick(intendedUrl);
        } else {
            SiteAdvisorManager.getInstance(this).notifyOpenAnywayTimeOut(intendedUrl);
        }

        // The activity closes whether verification passed or not.
        finish();
    }

    /**
     * Ends the activity as soon as it is resumed.
     */
    @Override
    public void onResume() {

        super.onResume();
        // Closing on every resume keeps the activity from ever staying visible.
        finish();
    }

    /**
     * Static helper through which the background Runnable reaches visitAnyway.
     */
    private static void openVisitAnyway(SiteAdvisorViewer target, String url) {
        target.visitAnyway(url);
    }
}
