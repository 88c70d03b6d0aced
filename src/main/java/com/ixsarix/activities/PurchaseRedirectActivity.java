package com.ixsarix.activities;

import android.app.Activity;
import android.os.Bundle;

import com.ixsarix.utils.ODTUtils;

/**
 * Starts the purchase for the configured payment method (ODTUtils.startODT) and closes; the web
 * purchase closes it itself once the browser page is open.
 */
public class PurchaseRedirectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ODTUtils.startODT(this);
        if (!isFinishing()) {
            finish();
        }
    }
}
