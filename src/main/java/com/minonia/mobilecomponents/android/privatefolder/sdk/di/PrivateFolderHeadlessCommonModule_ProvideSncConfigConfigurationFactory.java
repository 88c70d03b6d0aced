/*
 * Exposes SncConfigConfiguration, under a @Named qualifier and marked singleton, as whatever the
 * module returns for a SncConfigConfigurationImpl from its provider. get() runs the chain in a
 * fixed order: resolve the implementation, pass it to the module, reject null. The factory keeps
 * only the module and the provider, so repeated get() calls repeat the whole chain.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.di;

import com.bridato.syncdrive.android.model.configuration.SncConfigConfiguration;
import com.bridato.syncdrive.android.model.configuration.SncConfigConfigurationImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PrivateFolderHeadlessCommonModule_ProvideSncConfigConfigurationFactory implements Factory<SncConfigConfiguration> {
  private final PrivateFolderHeadlessCommonModule module;

  /**
   * Each get() requests one implementation object from this provider before the module method
   * runs.
   */
  private final Provider<SncConfigConfigurationImpl> sncConfigConfigurationProvider;

  public PrivateFolderHeadlessCommonModule_ProvideSncConfigConfigurationFactory(
      PrivateFolderHeadlessCommonModule module,
      Provider<SncConfigConfigurationImpl> sncConfigConfigurationProvider) {
    this.module = module;
    this.sncConfigConfigurationProvider = sncConfigConfigurationProvider;
  }

  @Override
  public SncConfigConfiguration get() {
    return provideSncConfigConfiguration(module, sncConfigConfigurationProvider.get());
  }

  public static PrivateFolderHeadlessCommonModule_ProvideSncConfigConfigurationFactory create(
      PrivateFolderHeadlessCommonModule module,
      Provider<SncConfigConfigurationImpl> sncConfigConfigurationProvider) {
    return new PrivateFolderHeadlessCommonModule_ProvideSncConfigConfigurationFactory(module, sncConfigConfigurationProvider);
  }

  public static SncConfigConfiguration provideSncConfigConfiguration(
      PrivateFolderHeadlessCommonModule instance,
      SncConfigConfigurationImpl sncConfigConfigurationImpl) {
    // If the module returns null, NullPointerException is thrown here rather than later at the
    // point of use.
    return Preconditions.checkNotNullFromProvides(instance.provideSncConfigConfiguration(sncConfigConfigurationImpl));
  }
}
