/*
 * Exposes authorization statuses as a LiveData list and as one current value.
 */
package com.telteno.ucf.pedestal.interfaces;

import android.annotation.TargetApi;
import android.os.Build;

import androidx.lifecycle.LiveData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AuthorizationMonitor extends Resettable {

    @NotNull LiveData<List<AuthorizationStatus>> statuses();

    @NotNull AuthorizationStatus currentStatus();

    /**
     * TargetApi only silences lint, so callers must check Build.VERSION.SDK_INT first.
     */
    @TargetApi(Build.VERSION_CODES.TIRAMISU)
    @NotNull AuthorizationStatus currentStatusApi33();

}
