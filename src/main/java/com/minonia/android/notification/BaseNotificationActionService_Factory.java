/*
 * Dagger factory for BaseNotificationActionService holding a single context provider. get reads
 * the provider and calls newInstance each time, so every call yields a new service; the empty
 * scope metadata marks the binding as unscoped.
 */
package com.minonia.android.notification;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseNotificationActionService_Factory implements Factory<BaseNotificationActionService> {
  private final Provider<Context> contextProvider;

  public BaseNotificationActionService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseNotificationActionService get() {
    return newInstance(contextProvider.get());
  }

  public static BaseNotificationActionService_Factory create(
      Provider<Context> contextProvider) {
    return new BaseNotificationActionService_Factory(contextProvider);
  }

  public static BaseNotificationActionService newInstance(Context context) {
    return new BaseNotificationActionService(context);
  }
}
