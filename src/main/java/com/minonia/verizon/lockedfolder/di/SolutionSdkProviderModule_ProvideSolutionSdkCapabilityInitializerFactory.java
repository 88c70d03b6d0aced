/*
 * Supplies the CapabilityInitializer binding. get() resolves a SolutionSdkCapabilityInitializer
 * through its provider, passes it to the module's provideSolutionSdkCapabilityInitializer method,
 * and then checks that the result is not null. Construction stores only the module and provider,
 * so the initializer is first requested when get() runs. It is requested again on each later call,
 * because this class caches nothing.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.android.features.capsyl.capability.CapabilityInitializer;
import com.minonia.verizon.lockedfolder.capability.SolutionSdkCapabilityInitializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideSolutionSdkCapabilityInitializerFactory implements Factory<CapabilityInitializer> {
  private final SolutionSdkProviderModule module;

  /**
   * Source of the concrete initializer that the module method receives.
   */
  private final Provider<SolutionSdkCapabilityInitializer> solutionSdkCapabilityInitializerProvider;

  public SolutionSdkProviderModule_ProvideSolutionSdkCapabilityInitializerFactory(
      SolutionSdkProviderModule module,
      Provider<SolutionSdkCapabilityInitializer> solutionSdkCapabilityInitializerProvider) {
    this.module = module;
    this.solutionSdkCapabilityInitializerProvider = solutionSdkCapabilityInitializerProvider;
  }

  @Override
  public CapabilityInitializer get() {
    return provideSolutionSdkCapabilityInitializer(module, solutionSdkCapabilityInitializerProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideSolutionSdkCapabilityInitializerFactory create(
      SolutionSdkProviderModule module,
      Provider<SolutionSdkCapabilityInitializer> solutionSdkCapabilityInitializerProvider) {
    return new SolutionSdkProviderModule_ProvideSolutionSdkCapabilityInitializerFactory(module, solutionSdkCapabilityInitializerProvider);
  }

  /**
   * The parameter named solutionSdkCapabilityInitializerProvider is the resolved
   * SolutionSdkCapabilityInitializer, not a Provider.
   */
  public static CapabilityInitializer provideSolutionSdkCapabilityInitializer(
      SolutionSdkProviderModule instance,
      SolutionSdkCapabilityInitializer solutionSdkCapabilityInitializerProvider) {
    // Throws a NullPointerException if the module method returns null; otherwise returns its value
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideSolutionSdkCapabilityInitializer(solutionSdkCapabilityInitializerProvider));
  }
}
