/*
 * Adapts AssetFolderItemValidator_Factory to the AssetFolderItemValidator.Factory interface, so
 * callers ask for a validator by passing ignoreFolder. create forwards straight to the delegate's
 * get. The static helpers wrap one adapter in InstanceFactory, so the graph hands out that same
 * adapter on each request.
 */
package com.minonia.android.assetscanner.integration.validator;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AssetFolderItemValidator_Factory_Impl implements AssetFolderItemValidator.Factory {
  private final AssetFolderItemValidator_Factory delegateFactory;

  public AssetFolderItemValidator_Factory_Impl(AssetFolderItemValidator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AssetFolderItemValidator create(boolean ignoreFolder) {
    return delegateFactory.get(ignoreFolder);
  }

  public static Provider<AssetFolderItemValidator.Factory> create(AssetFolderItemValidator_Factory delegateFactory) {
    return InstanceFactory.create(new AssetFolderItemValidator_Factory_Impl(delegateFactory));
  }

  // Does the same wrapping as the create overload, but is typed as Dagger's own Provider. Each
  // call of either helper makes a new adapter.
  public static dagger.internal.Provider<AssetFolderItemValidator.Factory> createFactoryProvider(
      AssetFolderItemValidator_Factory delegateFactory) {
    return InstanceFactory.create(new AssetFolderItemValidator_Factory_Impl(delegateFactory));
  }
}
