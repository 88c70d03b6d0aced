/*
 * Supplies a String qualified with @Named by calling the module's
 * provideServiceLogTag$lockedfolder_sdk_release method, which takes no dependencies. The binding
 * carries no scope, so every get() calls the module method again.
 */
package com.minonia.verizon.lockedfolder.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class SolutionSdkProviderModule_ProvideServiceLogTag$lockedfolder_sdk_releaseFactory implements Factory<String> {
  private final SolutionSdkProviderModule module;

  public SolutionSdkProviderModule_ProvideServiceLogTag$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Injection sites must use the matching @Named annotation; the name itself is not recorded in
    // this class.
    return provideServiceLogTag$lockedfolder_sdk_release(module);
  }

  public static SolutionSdkProviderModule_ProvideServiceLogTag$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module) {
    return new SolutionSdkProviderModule_ProvideServiceLogTag$lockedfolder_sdk_releaseFactory(module);
  }

  public static String provideServiceLogTag$lockedfolder_sdk_release(SolutionSdkProviderModule instance) {
    // A null tag throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceLogTag$lockedfolder_sdk_release());
  }
}
