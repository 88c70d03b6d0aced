/*
 * Base for IntentService subclasses that fills its injected Log and ServiceHelper in onCreate,
 * then hands each incoming Intent to the subclass through onHandleIntentCompatible. Subclasses
 * call startForegroundCompatible to pass themselves and a ForegroundInfo to the shared
 * ServiceHelper.
 */
package com.minonia.android.common.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.minonia.android.util.Log;
import com.minonia.verizon.lockedfolder.di.SolutionSdkInjector;

import javax.inject.Inject;

abstract public class ForegroundIntentService extends IntentService {

  static final String TAG = "ForegroundIntentService";

  public ForegroundIntentService(String pName) {
    super(pName);
  }

  @Inject
  protected Log log;

  @Inject
  ServiceHelper serviceHelper;

  public void injectForegroundIntentService() {
    SolutionSdkInjector.inject(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Injection must come before the log call below, because log stays null until
    // SolutionSdkInjector fills it.
    injectForegroundIntentService();
    log.d(TAG, "inject onCreate");
  }

  @Override
  public void onHandleIntent(@Nullable Intent intent) {
    log.d(TAG, "onHandleIntent");
    onHandleIntentCompatible(intent);
  }

  public abstract void onHandleIntentCompatible(Intent intent);

  public void startForegroundCompatible(ForegroundInfo pForegroundInfo) {
    log.d(TAG, "startForegroundCompatible");
    serviceHelper.startForegroundCompatible(this, pForegroundInfo);
  }

}
