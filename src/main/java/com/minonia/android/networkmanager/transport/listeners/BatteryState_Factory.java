/*
 * Builds BatteryState instances for Dagger from five providers, one per constructor argument. get
 * pulls a value from each provider and passes them to newInstance, which calls the constructor,
 * while create is the static way to make the factory. The scope annotation records singleton
 * scope, but the factory keeps no instance, so each get call constructs a new object.
 */
package com.minonia.android.networkmanager.transport.listeners;

import android.content.Context;
import android.os.Looper;

import com.minonia.android.networkmanager.transport.interfaces.BatterySettings;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class BatteryState_Factory implements Factory<BatteryState> {
  // Providers are stored, not called, so no dependency is resolved until get runs.
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<BatterySettings> batterySettingsProvider;

  private final Provider<Looper> looperProvider;

  private final Provider<Build> buildProvider;

  public BatteryState_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<BatterySettings> batterySettingsProvider,
      Provider<Looper> looperProvider, Provider<Build> buildProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.batterySettingsProvider = batterySettingsProvider;
    this.looperProvider = looperProvider;
    this.buildProvider = buildProvider;
  }

  @Override
  public BatteryState get() {
    // Arguments follow the constructor order: context, log, settings, looper, build. The
    // constructor does not register anything; PauseableTransport calls listen itself.
    return newInstance(contextProvider.get(), logProvider.get(), batterySettingsProvider.get(), looperProvider.get(), buildProvider.get());
  }

  public static BatteryState_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<BatterySettings> batterySettingsProvider,
      Provider<Looper> looperProvider, Provider<Build> buildProvider) {
    return new BatteryState_Factory(contextProvider, logProvider, batterySettingsProvider, looperProvider, buildProvider);
  }

  // Lets callers construct directly from already-resolved dependencies without providers.
  public static BatteryState newInstance(Context context, Log log, BatterySettings batterySettings,
      Looper looper, Build build) {
    return new BatteryState(context, log, batterySettings, looper, build);
  }
}
