/*
 * Dagger factory for CloudAppBaseNotificationActionService that holds one context provider and,
 * like the base service's factory, builds a new unscoped instance on every get by reading the
 * provider and calling the public constructor through newInstance.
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
public final class CloudAppBaseNotificationActionService_Factory implements Factory<CloudAppBaseNotificationActionService> {
  private final Provider<Context> contextProvider;

  public CloudAppBaseNotificationActionService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * No caching here: two get calls give two distinct services.
   */
  @Override
  public CloudAppBaseNotificationActionService get() {
    return newInstance(contextProvider.get());
  }

  public static CloudAppBaseNotificationActionService_Factory create(
      Provider<Context> contextProvider) {
    return new CloudAppBaseNotificationActionService_Factory(contextProvider);
  }

  public static CloudAppBaseNotificationActionService newInstance(Context context) {
    return new CloudAppBaseNotificationActionService(context);
  }
}
