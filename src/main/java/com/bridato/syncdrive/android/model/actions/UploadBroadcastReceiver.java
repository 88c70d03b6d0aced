/*
 * Turns a cancel-upload broadcast into a call on the registered upload action. onReceive always
 * runs the parent receiver's handling first, then does nothing unless a listener was registered.
 * When the SD card removal extra is true it calls cancelUploadifExternalStorage, otherwise
 * cancelUpload.
 */
package com.bridato.syncdrive.android.model.actions;

import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.android.util.Log;

public class UploadBroadcastReceiver extends InjectedBroadcastReceiver {

    private static final String LOG_TAG = "UploadBroadcastReceiver";

    public UploadFileAction listener;
    public Log log;

    @Override
    public void onReceive(Context ctx, Intent intent) {
        superOnReceive(ctx, intent);
        if (listener != null) {
            if (log != null) {
                log.d(LOG_TAG, "onReceive(intent.action: %s, listener: %s",
                        intent == null ? null : intent.getAction(), listener);
            }
            if (intent != null) {
                if ("com.bridato.syncdrive.intent.action.CANCEL_UPLOAD".equals(intent.getAction())) {
                    // A missing extra defaults to false, so a plain cancel intent takes the
                    // cancelUpload path.
                    boolean isSdCardRemoved = intent.getBooleanExtra("SD_CARD_REMOVED", false);
                    if (isSdCardRemoved) {
                        listener.cancelUploadifExternalStorage();
                    } else {
                        listener.cancelUpload();
                    }
                }
            }
        }
    }

    public void registerUploadCancelListener(Log log, UploadFileAction listener) {
        log.d(LOG_TAG, "registerUploadCancelListener()");
        this.listener = listener;
        this.log = log;
    }

    public void superOnReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    /**
     * Clears only the listener; the log stays set, and later broadcasts are ignored until a
     * listener is registered again.
     */
    public void unRegisterUploadCancelListener(Log log) {
        log.d(LOG_TAG, "unRegisterUploadCancelListener()");
        this.listener = null;
    }

}
