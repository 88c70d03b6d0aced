/*
 * Builds SipSncConfigurationModel from a ConfigurationSdk. create stores the provider, and get()
 * reads it and passes the value to newInstance, which calls the constructor. Despite the Singleton
 * scope metadata, each get() creates a new model, so one shared model exists only if the holder of
 * this factory caches the result.
 */
package com.minonia.android.analytics.service.sip;

import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SipSncConfigurationModel_Factory implements Factory<SipSncConfigurationModel> {
  private final Provider<ConfigurationSdk> configurationSdkProvider;

  public SipSncConfigurationModel_Factory(Provider<ConfigurationSdk> configurationSdkProvider) {
    this.configurationSdkProvider = configurationSdkProvider;
  }

  @Override
  public SipSncConfigurationModel get() {
    return newInstance(configurationSdkProvider.get());
  }

  public static SipSncConfigurationModel_Factory create(
      Provider<ConfigurationSdk> configurationSdkProvider) {
    return new SipSncConfigurationModel_Factory(configurationSdkProvider);
  }

  public static SipSncConfigurationModel newInstance(ConfigurationSdk configurationSdk) {
    return new SipSncConfigurationModel(configurationSdk);
  }
}
