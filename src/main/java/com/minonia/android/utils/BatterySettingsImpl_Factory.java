/*
 * Supplies BatterySettingsImpl objects to a Dagger graph. Each request takes an ApiConfigManager
 * from the stored provider and passes it to the BatterySettingsImpl constructor.
 */
package com.minonia.android.utils;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded as metadata here. get() builds a fresh BatterySettingsImpl
 * on every call, and this class keeps no instance of its own.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatterySettingsImpl_Factory implements Factory<BatterySettingsImpl> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public BatterySettingsImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public BatterySettingsImpl get() {
    return newInstance(apiConfigManagerProvider.get());
  }

  public static BatterySettingsImpl_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    return new BatterySettingsImpl_Factory(apiConfigManagerProvider);
  }

  // Lets callers that already hold an ApiConfigManager build the object directly, with no provider
  // involved; get() also routes through this method.
  public static BatterySettingsImpl newInstance(ApiConfigManager apiConfigManager) {
    return new BatterySettingsImpl(apiConfigManager);
  }
}
