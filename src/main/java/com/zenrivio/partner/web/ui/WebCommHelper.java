package com.zenrivio.partner.web.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.zenrivio.android.log.Logger;
import com.zenrivio.partner.web.models.TransactionResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a screen's web operation: shows its progress, runs its request off the main thread, hands
 * the result to its callbacks and shows its message dialogs (titled with the app's name).
 */
public class WebCommHelper {

    private static final String TAG = "WebCommHelper";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final WebCommCallbacks callbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AlertDialog dialog;
    private volatile boolean busy;

    public WebCommHelper(Context context, WebCommCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public String getDialogTitle() {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getProgressTitle() {
        return getDialogTitle();
    }

    public boolean isBusy() {
        return busy;
    }

    /** Shows a message dialog whose one button goes to the listener. */
    public void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        dismissDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .create();
        dialog.show();
    }

    public void showResult(String title, String message, DialogInterface.OnClickListener listener) {
        showDialog(title, message, listener);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Shows the last message dialog again. */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        dismissDialog();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /** Starts the callbacks' request unless one is running. */
    public void startOperation() {
        if (callbacks == null || busy) {
            return;
        }
        busy = true;
        callbacks.showDefaultProgress();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                TransactionResult result = null;
                try {
                    result = callbacks.performRequest(null);
                } catch (Exception e) {
                    Logger.warn(TAG, "request failed", e);
                }
                final TransactionResult reply = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        callbacks.dismissProgress();
                        handleResult(reply);
                    }
                });
            }
        });
    }

    /** Ends the operation: progress and dialog are closed. */
    public void finishOperation() {
        busy = false;
        if (callbacks != null) {
            callbacks.dismissProgress();
        }
        dismissDialog();
    }

    /** A successful transaction goes to onRequestSuccess, anything else (null too) to onRequestFailure. */
    public void handleResult(Object result) {
        if (callbacks == null) {
            return;
        }
        TransactionResult transaction = result instanceof TransactionResult ? (TransactionResult) result : null;
        if (transaction != null && transaction.isTransactionSuccessful()) {
            callbacks.onRequestSuccess(null, transaction);
        } else {
            callbacks.onRequestFailure(null, transaction);
        }
    }
}
