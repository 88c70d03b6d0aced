/*
 * Supplies GoogleApiAvailability from the module's
 * provideGoogleApiAvailability$lockedfolder_sdk_release, which takes no arguments. The factory
 * therefore holds only the module, and get() is a single call through the static helper with a
 * null check.
 */
package com.minonia.verizon.lockedfolder.di;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideGoogleApiAvailability$lockedfolder_sdk_releaseFactory implements Factory<GoogleApiAvailability> {
  private final SolutionSdkProviderModule module;

  public SolutionSdkProviderModule_ProvideGoogleApiAvailability$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module) {
    this.module = module;
  }

  /**
   * With no dependency to resolve, each call goes straight to the module; the Singleton scope is
   * only declared, not enforced by this class.
   */
  @Override
  public GoogleApiAvailability get() {
    return provideGoogleApiAvailability$lockedfolder_sdk_release(module);
  }

  public static SolutionSdkProviderModule_ProvideGoogleApiAvailability$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module) {
    return new SolutionSdkProviderModule_ProvideGoogleApiAvailability$lockedfolder_sdk_releaseFactory(module);
  }

  public static GoogleApiAvailability provideGoogleApiAvailability$lockedfolder_sdk_release(
      SolutionSdkProviderModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApiAvailability$lockedfolder_sdk_release());
  }
}
