/*
 * Reacts to a broadcast by checking whether external storage is read-only. If it is, it asks
 * DataStorage to fall back to other storage and passes the caller tag and reason READ_ONLY_ACCESS.
 * The receiver's dependencies arrive by field injection through injectApp, so onReceive must
 * inject before it touches mStorage or mDataStorage.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;
import com.minonia.mobilecomponents.android.storage.HandsetStorageHandler.DetectionReason;
import com.minonia.mobilecomponents.android.storage.Storage;

import javax.inject.Inject;

/**
 * Listens for media mounts and, when the external card came up read-only, moves the application's
 * public files to the other storage so later writes do not fail.
 */
public class SdCardMountedReadOnlyReceiver extends InjectedBroadcastReceiver {

    private static final String CALLER = "SdCardMountedReadOnlyReceiver";

    @Inject
    DataStorage mDataStorage;

    @Inject
    Storage mStorage;

    @Inject
    public SdCardMountedReadOnlyReceiver() {
    }

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing runs unless injectApp succeeds and an intent is present, since the fields used
        // below are set only by that injection.
        if (!injectApp(context) || intent == null) {
            return;
        }
        final String action = intent.getAction();
        final boolean readOnlyMount = Intent.ACTION_MEDIA_MOUNTED.equals(action)
                && intent.getBooleanExtra("read-only", false);
        // There are two triggers. One is a MEDIA_MOUNTED broadcast whose "read-only" extra is
        // true. The other is storage reporting MEDIA_MOUNTED_READ_ONLY for any action, and it is
        // queried only when the first is false.
        if (readOnlyMount || Environment.MEDIA_MOUNTED_READ_ONLY.equals(
                mStorage.getExternalStorageState(DetectionReason.READ_ONLY_ACCESS))) {
            mDataStorage.storageFallBack(CALLER, DetectionReason.READ_ONLY_ACCESS);
        }
    }
}
