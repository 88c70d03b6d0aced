/*
 * Broadcast receiver that hands each received intent to an injected BootReceiverListener, which
 * does the boot-time work.
 */
package com.bridato.syncdrive.android.model.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.minonia.android.common.injection.InjectedBroadcastReceiver;

import javax.inject.Inject;

@SuppressLint("UnsafeProtectedBroadcastReceiver")
public class BootReceiver extends InjectedBroadcastReceiver {

    @Inject
    BootReceiverListener bootReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // If injection fails, the listener field stays unset, so the receiver returns instead of
        // dereferencing it.
        if (!injectApp(context)) {
            return;
        }
        bootReceiverListener.onReceive(intent);
    }
}
