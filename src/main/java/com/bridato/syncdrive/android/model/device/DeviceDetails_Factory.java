/*
 * Dagger factory for DeviceDetails. Each get() takes a Context and a Log from their providers and
 * passes them to newInstance, which calls the constructor with the same two arguments in that
 * order.
 */
package com.bridato.syncdrive.android.model.device;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceDetails_Factory implements Factory<DeviceDetails> {
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public DeviceDetails_Factory(Provider<Context> contextProvider, Provider<Log> logProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public DeviceDetails get() {
    return newInstance(contextProvider.get(), logProvider.get());
  }

  public static DeviceDetails_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    return new DeviceDetails_Factory(contextProvider, logProvider);
  }

  // Static entry point that skips the providers, for callers that already hold both dependencies.
  // Like get(), it creates a new object on each call.
  public static DeviceDetails newInstance(Context context, Log log) {
    return new DeviceDetails(context, log);
  }
}
