/*
 * Trampoline with no layout that resolves an incoming link through Engage when the intent carries
 * data and storage settings enable smart links. The callback opens the store URL, a resolvable
 * deep link or the fallback URL. The activity finishes in onCreate whether or not the callback has
 * run, and finishes again in the callback.
 */
package com.zenrivio.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zenrivio.verizon.deeplink.DeepLinkIntents;
import com.zenrivio.verizon.logging.VerizonLog;
import com.zenrivio.wsstorage.StorageSettings;
import com.cybemex.engage.Engage;
import com.cybemex.engage.SmartLink;
import com.cybemex.engage.SmartLinkCallback;
import com.cybemex.engage.SmartLinkError;

public class SmartLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Log.d("SmartLinkActivity", "intent.getData(): " + intent.getData());
        boolean enabled = StorageSettings.getInstance(this).isSmartLinkEnabled();

        // Any exception from starting resolution is logged and swallowed, so the activity still
        // finishes below.
        try {
            if (intent.getData() != null && enabled) {
                launchSmartLink(intent);
            }
        } catch (Exception ex) {
            VerizonLog.log("SmartLinkActivity", ex.toString());
        }

        // Called right after the request starts, so the callback may run after the activity is
        // already finishing.
        finish();
    }

    private void launchSmartLink(Intent intent) {
        Engage.getSmartLink(this, intent, new SmartLinkCallback() {
            @Override
            public void onSmartLinkResult(SmartLink smartLink, SmartLinkError error) {
                Log.d("SmartLinkActivity", "onSmartLinkRetrieved: smartLink " +
                        (smartLink != null ? smartLink.toJson().toString() : " -, error ") +
                        (error != null ? error.getMessage() : " - "));

                if (smartLink != null) {
                    // APP_STORE and the WEB cases open their URL through ACTION_VIEW with this
                    // activity. DEEPLINK goes through DeepLinkIntents on the application context.
                    switch (smartLink.getAction()) {
                        case APP_STORE:
                            String uri = smartLink.getStoreUrl();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
                            break;

                        case DEEPLINK:
                            String deeplink = smartLink.getDeeplink();
                            Intent deeplinkIntent = DeepLinkIntents.createIntent(getApplicationContext(), deeplink);
                            // Started only when some activity can handle the intent, so an unknown
                            // deep link is dropped without a crash.
                            if (deeplinkIntent.resolveActivity(getPackageManager()) != null) {
                                getApplicationContext().startActivity(deeplinkIntent);
                            }
                            finish();
                            break;

                        case WEB:
                        case WEBVIEW:
                            String fallbackUrl = smartLink.getFallbackUrl();
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)));
                            break;
                    }
                } else {
                    if (error != null) {
                        // Only REDIRECTED_TO_WEB is listed, and it does nothing, so every error
                        // ends at the finish call below.
                        switch (error.getStatus()) {
                            // no extra handling for errors yet
                            case REDIRECTED_TO_WEB:
                                break;
                        }
                    }
                }

                finish();
            }
        });
    }
}
