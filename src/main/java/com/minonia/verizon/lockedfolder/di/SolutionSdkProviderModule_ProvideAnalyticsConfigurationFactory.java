/*
 * Supplies the AnalyticsConfigurations binding for Dagger by passing a resolved
 * LocalyticsConfigurations to the module's provideAnalyticsConfiguration. get resolves the
 * provider and calls the static helper, which makes the module call and rejects a null result.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.android.analytics.api.AnalyticsConfigurations;
import com.minonia.verizon.lockedfolder.analytics.LocalyticsConfigurations;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded here. get itself keeps no result and calls the module method on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideAnalyticsConfigurationFactory implements Factory<AnalyticsConfigurations> {
  /**
   * One module instance serves every call, so any state it holds is shared across provisions.
   */
  private final SolutionSdkProviderModule module;

  private final Provider<LocalyticsConfigurations> localyticsConfigurationsProvider;

  public SolutionSdkProviderModule_ProvideAnalyticsConfigurationFactory(
      SolutionSdkProviderModule module,
      Provider<LocalyticsConfigurations> localyticsConfigurationsProvider) {
    this.module = module;
    this.localyticsConfigurationsProvider = localyticsConfigurationsProvider;
  }

  @Override
  public AnalyticsConfigurations get() {
    // The provider is resolved before the module is called, so a failure in the provider means the
    // module method never runs.
    return provideAnalyticsConfiguration(module, localyticsConfigurationsProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideAnalyticsConfigurationFactory create(
      SolutionSdkProviderModule module,
      Provider<LocalyticsConfigurations> localyticsConfigurationsProvider) {
    return new SolutionSdkProviderModule_ProvideAnalyticsConfigurationFactory(module, localyticsConfigurationsProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a null
   * binding fails at this point and never reaches an injection site.
   */
  public static AnalyticsConfigurations provideAnalyticsConfiguration(
      SolutionSdkProviderModule module, LocalyticsConfigurations localyticsConfigurations) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsConfiguration(localyticsConfigurations));
  }
}
