/*
 * Supplies a BundleHelper by taking a CloudAppBundleHelper from its provider and passing it to
 * CloudAppModelLibraryModule.provideBundleHelper, returning the result once it is checked for
 * null. The binding is unscoped, so no instance is kept across calls.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.bundlehelper.BundleHelper;
import com.bridato.syncdrive.android.model.util.bundlehelper.CloudAppBundleHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CloudAppModelLibraryModule_ProvideBundleHelperFactory implements Factory<BundleHelper> {
  private final CloudAppModelLibraryModule module;

  // Called at each get(); this factory does not hold on to what it returns.
  private final Provider<CloudAppBundleHelper> cloudAppBundleHelperProvider;

  public CloudAppModelLibraryModule_ProvideBundleHelperFactory(CloudAppModelLibraryModule module,
      Provider<CloudAppBundleHelper> cloudAppBundleHelperProvider) {
    this.module = module;
    this.cloudAppBundleHelperProvider = cloudAppBundleHelperProvider;
  }

  @Override
  public BundleHelper get() {
    return provideBundleHelper(module, cloudAppBundleHelperProvider.get());
  }

  public static CloudAppModelLibraryModule_ProvideBundleHelperFactory create(
      CloudAppModelLibraryModule module, Provider<CloudAppBundleHelper> cloudAppBundleHelperProvider) {
    // Only stores the module and provider; nothing is resolved until get().
    return new CloudAppModelLibraryModule_ProvideBundleHelperFactory(module, cloudAppBundleHelperProvider);
  }

  public static BundleHelper provideBundleHelper(CloudAppModelLibraryModule instance,
      CloudAppBundleHelper cloudAppBundleHelper) {
    // Throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBundleHelper(cloudAppBundleHelper));
  }
}
