/*
 * Supplies the SncConfigConfiguration binding from a VzSncConfigConfigurationImpl. get() resolves
 * the implementation through its provider, passes it to the module's provideSncConfigConfiguration
 * method, and rejects a null result. The constructor and create only store their arguments, so
 * building this factory never touches the configuration.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration;
import com.minonia.verizon.lockedfolder.snc.VzSncConfigConfigurationImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideSncConfigConfigurationFactory implements Factory<SncConfigConfiguration> {
  private final SolutionSdkProviderModule module;

  /**
   * Holds the source of the concrete configuration; it is asked for a value on each get().
   */
  private final Provider<VzSncConfigConfigurationImpl> sncConfigConfigurationProvider;

  public SolutionSdkProviderModule_ProvideSncConfigConfigurationFactory(
      SolutionSdkProviderModule module,
      Provider<VzSncConfigConfigurationImpl> sncConfigConfigurationProvider) {
    this.module = module;
    this.sncConfigConfigurationProvider = sncConfigConfigurationProvider;
  }

  @Override
  public SncConfigConfiguration get() {
    return provideSncConfigConfiguration(module, sncConfigConfigurationProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideSncConfigConfigurationFactory create(
      SolutionSdkProviderModule module,
      Provider<VzSncConfigConfigurationImpl> sncConfigConfigurationProvider) {
    return new SolutionSdkProviderModule_ProvideSncConfigConfigurationFactory(module, sncConfigConfigurationProvider);
  }

  /**
   * Lets callers that hold a VzSncConfigConfigurationImpl obtain the checked result without any
   * Provider.
   */
  public static SncConfigConfiguration provideSncConfigConfiguration(
      SolutionSdkProviderModule instance, VzSncConfigConfigurationImpl sncConfigConfiguration) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSncConfigConfiguration(sncConfigConfiguration));
  }
}
