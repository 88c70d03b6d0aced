/*
 * Binds the GlobalNavigationCapability interface by resolving GlobalNavigationCapabilityImpl and
 * passing it to the module's provideGlobalNavigationCapability, whose non-null result get()
 * returns. The stored module and provider are fixed at construction and used on every call. The
 * static helper lets a caller that already holds both the module and the implementation call the
 * module directly.
 */
package com.minonia.verizon.lockedfolder.di;

import com.minonia.mobilecomponents.android.common.ux.capabilities.GlobalNavigationCapability;
import com.minonia.verizon.lockedfolder.view.navigation.GlobalNavigationCapabilityImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is declared for the binding, but reuse does not happen here: this class has no
 * field that holds a created capability.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideGlobalNavigationCapabilityFactory implements Factory<GlobalNavigationCapability> {
  private final SolutionSdkProviderModule module;

  private final Provider<GlobalNavigationCapabilityImpl> globalNavigationCapabilityProvider;

  public SolutionSdkProviderModule_ProvideGlobalNavigationCapabilityFactory(
      SolutionSdkProviderModule module,
      Provider<GlobalNavigationCapabilityImpl> globalNavigationCapabilityProvider) {
    this.module = module;
    this.globalNavigationCapabilityProvider = globalNavigationCapabilityProvider;
  }

  @Override
  public GlobalNavigationCapability get() {
    return provideGlobalNavigationCapability(module, globalNavigationCapabilityProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideGlobalNavigationCapabilityFactory create(
      SolutionSdkProviderModule module,
      Provider<GlobalNavigationCapabilityImpl> globalNavigationCapabilityProvider) {
    return new SolutionSdkProviderModule_ProvideGlobalNavigationCapabilityFactory(module, globalNavigationCapabilityProvider);
  }

  public static GlobalNavigationCapability provideGlobalNavigationCapability(
      SolutionSdkProviderModule instance,
      GlobalNavigationCapabilityImpl globalNavigationCapability) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalNavigationCapability(globalNavigationCapability));
  }
}
