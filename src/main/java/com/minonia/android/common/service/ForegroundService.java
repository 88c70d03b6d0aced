/*
 * Base for started services that forwards onStartCommand, including its return value, to the
 * subclass's onStartCommandCompatible, and passes foreground requests together with itself to the
 * injected ServiceHelper.
 */
package com.minonia.android.common.service;

import android.content.Intent;

import com.minonia.android.common.injection.InjectedService;

import javax.inject.Inject;

abstract public class ForegroundService extends InjectedService {

  @Inject
  ServiceHelper serviceHelper;

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return onStartCommandCompatible(intent, flags, startId);
  }

  public abstract int onStartCommandCompatible(Intent intent, int flags, int startId);

  public void startForegroundCompatible(ForegroundInfo pForegroundInfo) {
    serviceHelper.startForegroundCompatible(this, pForegroundInfo);
  }

}
