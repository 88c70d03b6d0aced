/*
 * Builds SipConfiguration from a log, a configuration SDK, an app config manager, a tablet UI
 * flag, a package name helper and a SipSncConfigurationModel. get() pulls one value from each of
 * the six providers in constructor order and forwards them to newInstance. The metadata records a
 * Singleton scope and a Named qualifier on a dependency, yet this class makes a new
 * SipConfiguration on every get(). Reuse depends on whatever holds the factory.
 */
package com.minonia.android.analytics.service.sip;

import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SipConfiguration_Factory implements Factory<SipConfiguration> {
  private final Provider<Log> logProvider;

  private final Provider<ConfigurationSdk> configurationSdkProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  /**
   * Boxed Boolean that get() unboxes into newInstance's boolean parameter. A null from this
   * provider makes get() throw NullPointerException before SipConfiguration is built.
   */
  private final Provider<Boolean> sipTabletUiProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  private final Provider<SipSncConfigurationModel> sipSncConfigurationModelProvider;

  public SipConfiguration_Factory(Provider<Log> logProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<Boolean> sipTabletUiProvider, Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<SipSncConfigurationModel> sipSncConfigurationModelProvider) {
    this.logProvider = logProvider;
    this.configurationSdkProvider = configurationSdkProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.sipTabletUiProvider = sipTabletUiProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.sipSncConfigurationModelProvider = sipSncConfigurationModelProvider;
  }

  @Override
  public SipConfiguration get() {
    return newInstance(logProvider.get(), configurationSdkProvider.get(), appConfigManagerProvider.get(), sipTabletUiProvider.get(), packageNameHelperProvider.get(), sipSncConfigurationModelProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until get() is called.
   */
  public static SipConfiguration_Factory create(Provider<Log> logProvider,
      Provider<ConfigurationSdk> configurationSdkProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<Boolean> sipTabletUiProvider, Provider<PackageNameHelper> packageNameHelperProvider,
      Provider<SipSncConfigurationModel> sipSncConfigurationModelProvider) {
    return new SipConfiguration_Factory(logProvider, configurationSdkProvider, appConfigManagerProvider, sipTabletUiProvider, packageNameHelperProvider, sipSncConfigurationModelProvider);
  }

  /**
   * The parameter named sipTabletUiProvider holds the resolved flag value, not a provider.
   */
  public static SipConfiguration newInstance(Log log, ConfigurationSdk configurationSdk,
      AppConfigManager appConfigManager, boolean sipTabletUiProvider,
      PackageNameHelper packageNameHelper, SipSncConfigurationModel sipSncConfigurationModel) {
    return new SipConfiguration(log, configurationSdk, appConfigManager, sipTabletUiProvider, packageNameHelper, sipSncConfigurationModel);
  }
}
