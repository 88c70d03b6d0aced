/*
 * Supplies the NabSdkConfigurable binding by fetching a NabSdkConfiguration from its provider and
 * passing it to the module's provideNabSdkConfigurable method. get() and the static helper end in
 * the same null-checked call, so code that already holds a configuration can use the helper
 * without a provider.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.android.nab.torsavio.NabSdkConfigurable;
import com.minonia.verizon.lockedfolder.nab.NabSdkConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideNabSdkConfigurableFactory implements Factory<NabSdkConfigurable> {
  private final SolutionSdkProviderModule module;

  private final Provider<NabSdkConfiguration> nabSdkConfigurationProvider;

  public SolutionSdkProviderModule_ProvideNabSdkConfigurableFactory(SolutionSdkProviderModule module,
      Provider<NabSdkConfiguration> nabSdkConfigurationProvider) {
    this.module = module;
    this.nabSdkConfigurationProvider = nabSdkConfigurationProvider;
  }

  @Override
  public NabSdkConfigurable get() {
    // The configuration is requested from its provider on each call, not at construction. Nothing
    // is cached here, so repeated calls run the module method again.
    return provideNabSdkConfigurable(module, nabSdkConfigurationProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideNabSdkConfigurableFactory create(
      SolutionSdkProviderModule module, Provider<NabSdkConfiguration> nabSdkConfigurationProvider) {
    return new SolutionSdkProviderModule_ProvideNabSdkConfigurableFactory(module, nabSdkConfigurationProvider);
  }

  public static NabSdkConfigurable provideNabSdkConfigurable(SolutionSdkProviderModule instance,
      NabSdkConfiguration nabSdkConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null;
    // otherwise the value passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideNabSdkConfigurable(nabSdkConfiguration));
  }
}
