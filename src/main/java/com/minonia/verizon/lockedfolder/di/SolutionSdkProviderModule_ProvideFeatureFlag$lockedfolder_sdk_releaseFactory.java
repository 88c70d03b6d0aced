/*
 * Exposes a LockedFolderFeatureFlag as the general FeatureFlag type. get() resolves the concrete
 * flag, then the static helper passes it to the module method
 * provideFeatureFlag$lockedfolder_sdk_release and returns the result after a null check. The
 * module and the flag provider are held from construction and reused on every call.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SolutionSdkProviderModule_ProvideFeatureFlag$lockedfolder_sdk_releaseFactory implements Factory<FeatureFlag> {
  private final SolutionSdkProviderModule module;

  /**
   * Resolved anew on each get(); whether that gives a shared or a fresh flag object depends on the
   * provider passed in.
   */
  private final Provider<LockedFolderFeatureFlag> featureFlagProvider;

  public SolutionSdkProviderModule_ProvideFeatureFlag$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module, Provider<LockedFolderFeatureFlag> featureFlagProvider) {
    this.module = module;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public FeatureFlag get() {
    return provideFeatureFlag$lockedfolder_sdk_release(module, featureFlagProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideFeatureFlag$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module, Provider<LockedFolderFeatureFlag> featureFlagProvider) {
    return new SolutionSdkProviderModule_ProvideFeatureFlag$lockedfolder_sdk_releaseFactory(module, featureFlagProvider);
  }

  public static FeatureFlag provideFeatureFlag$lockedfolder_sdk_release(
      SolutionSdkProviderModule instance, LockedFolderFeatureFlag featureFlag) {
    // A null from the module raises NullPointerException here, so FeatureFlag consumers can rely
    // on a non-null value.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlag$lockedfolder_sdk_release(featureFlag));
  }
}
