/*
 * Contract for reporting a status value and receiving push data bundles.
 */
package com.telteno.ucf.services.push.fcm;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

public interface PushMessageListener {
    int getStatus();

    void onBundleReceived(@NotNull Bundle data);
}
