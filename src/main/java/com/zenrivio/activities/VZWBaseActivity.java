package com.zenrivio.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenrivio.android.concurrent.BackgroundExecutor;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.utils.ScanModeProvider;
import com.zenrivio.verizon.models.AbstractBaseResponse;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Base of the carrier's subscription screens: runs the screen's server request off the main thread
 * ({@link #startRequest(Object)}) and hands a successful response to onRequestSuccess, a missing
 * or unsuccessful one to onRequestFailure, on the main thread.
 */
public abstract class VZWBaseActivity extends BaseActivity implements DialogInterface.OnClickListener {

    /** Sends the request and answers the server's response (null when there is none). Runs off the main thread. */
    public abstract AbstractBaseResponse executeRequest(Object request);

    public abstract void onRequestSuccess(Object request, AbstractBaseResponse response);

    public abstract void onRequestFailure(Object request, AbstractBaseResponse response);

    protected void startRequest(final Object request) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final AbstractBaseResponse response = executeRequest(request);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        if (response != null && response.isTransactionSuccessful()) {
                            onRequestSuccess(request, response);
                        } else {
                            onRequestFailure(request, response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the device scan for its initial scan when the scan feature is licensed and no initial
     * scan has run yet. True when it was opened.
     */
    public boolean startInitialScan(Context context) {
        ScanModeProvider scanMode = ScanModeProvider.getInstance(context);
        if (!scanMode.isEnabled() || scanMode.getStatus() != -1) {
            return false;
        }
        Intent intent = QuaveVexIntents.SHOW_VSM_MENU.createIntent(context);
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        finish();
        return true;
    }

    /** A dialog button closes the dialog. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
