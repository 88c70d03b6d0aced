/*
 * Dagger factory for DefaultNotificationBuildService with no scope. get takes a Context from the
 * provider on each call and constructs a new service, so every request returns a fresh instance.
 * newInstance builds one directly from a Context, without a provider.
 */
package com.minonia.android.notification.buildservice;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DefaultNotificationBuildService_Factory implements Factory<DefaultNotificationBuildService> {
  private final Provider<Context> contextProvider;

  public DefaultNotificationBuildService_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultNotificationBuildService get() {
    // The provider is queried at this point, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static DefaultNotificationBuildService_Factory create(Provider<Context> contextProvider) {
    return new DefaultNotificationBuildService_Factory(contextProvider);
  }

  public static DefaultNotificationBuildService newInstance(Context context) {
    return new DefaultNotificationBuildService(context);
  }
}
