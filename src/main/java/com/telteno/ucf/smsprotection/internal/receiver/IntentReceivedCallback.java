/*
 * Callback invoked with a received Intent, which may be null.
 */
package com.telteno.ucf.smsprotection.internal.receiver;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public interface IntentReceivedCallback {
    void onIntentReceived(@Nullable Intent intent);
}
