/*
 * Runs sync requests that arrive as intents on a named worker thread, first promoting itself to a
 * foreground service. Each intent's extras are handed to the injected SyncAdapterHelper.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.annotation.SuppressLint;
import android.app.ForegroundServiceStartNotAllowedException;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.minonia.android.common.service.ForegroundIntentService;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;

import javax.inject.Inject;

public class SyncAdapterIntentService extends ForegroundIntentService {
  private static final String LOG_TAG = SyncAdapterIntentService.class.getSimpleName();
  private static final String WORKER_THREAD_NAME = "SyncAdapterIntentService";

  @Inject SyncAdapterHelper syncAdapterHelper;
  @Inject NotificationHelper notificationHelper;

  public SyncAdapterIntentService() {
    super(WORKER_THREAD_NAME);
  }

  @Override
  public void onCreate() {
    // Base setup runs first. The foreground start that follows reads the injected
    // notificationHelper and, when it fails, the inherited log.
    syncAdapterSuperOnCreate();
    startForegroundCompatible();
  }

  @Override
  public void onHandleIntentCompatible(@Nullable Intent intent) {
    // A null intent is dropped without starting a sync.
    if (intent != null) {
      final Bundle bundle = intent.getExtras();
      // The extras bundle is null when the intent carries none, and it is passed on as is. A fresh
      // SyncResult is made for each intent and is not read afterwards.
      syncAdapterHelper.onPerformSync(bundle, new SyncResult());
    }
  }

  @SuppressLint("NewApi")
  public void startForegroundCompatible() {
    // Either failure is logged and swallowed, so the service keeps running and still handles
    // intents, only without foreground status.
    try {
      startForegroundCompatible(notificationHelper.getSyncAdapterForegroundInfo());
    } catch (ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
      log.e(LOG_TAG, "ForegroundServiceStartNotAllowedException while startForegroundCompatible ",
          foregroundServiceStartNotAllowedException);
    } catch (IllegalArgumentException illegalArgumentException) {
      log.e(LOG_TAG, "IllegalArgumentException while startForegroundCompatible ", illegalArgumentException);
    }
  }

  public void syncAdapterSuperOnCreate() {
    super.onCreate();
  }
}
