/*
 * Supplies the CloudAppFeatureFlag binding for Dagger by resolving a LockedFolderFeatureFlag and
 * passing it to the module's provideCloudAppFeatureFlag method of the same name. get resolves the
 * provider and calls the static helper, which does the module call and the null check. The locked
 * folder flag goes in, and the result is typed as the broader CloudAppFeatureFlag.
 */
package com.minonia.verizon.lockedfolder.di;

import com.bridato.syncdrive.android.model.datalayer.snc.CloudAppFeatureFlag;
import com.minonia.verizon.lockedfolder.snc.LockedFolderFeatureFlag;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only metadata. get itself stores nothing and calls the module on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SolutionSdkProviderModule_ProvideCloudAppFeatureFlag$lockedfolder_sdk_releaseFactory implements Factory<CloudAppFeatureFlag> {
  private final SolutionSdkProviderModule module;

  /**
   * Held as a provider so the flag object is created or fetched only when get runs.
   */
  private final Provider<LockedFolderFeatureFlag> featureFlagProvider;

  public SolutionSdkProviderModule_ProvideCloudAppFeatureFlag$lockedfolder_sdk_releaseFactory(
      SolutionSdkProviderModule module, Provider<LockedFolderFeatureFlag> featureFlagProvider) {
    this.module = module;
    this.featureFlagProvider = featureFlagProvider;
  }

  @Override
  public CloudAppFeatureFlag get() {
    // Resolves the flag first, then hands it and the stored module to the static helper.
    return provideCloudAppFeatureFlag$lockedfolder_sdk_release(module, featureFlagProvider.get());
  }

  public static SolutionSdkProviderModule_ProvideCloudAppFeatureFlag$lockedfolder_sdk_releaseFactory create(
      SolutionSdkProviderModule module, Provider<LockedFolderFeatureFlag> featureFlagProvider) {
    return new SolutionSdkProviderModule_ProvideCloudAppFeatureFlag$lockedfolder_sdk_releaseFactory(module, featureFlagProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so no
   * null flag reaches a caller.
   */
  public static CloudAppFeatureFlag provideCloudAppFeatureFlag$lockedfolder_sdk_release(
      SolutionSdkProviderModule module, LockedFolderFeatureFlag featureFlag) {
    return Preconditions.checkNotNullFromProvides(module.provideCloudAppFeatureFlag$lockedfolder_sdk_release(featureFlag));
  }
}
