/*
 * Dagger factory for BundleHelper. It holds one provider per constructor argument. get() draws a
 * value from each provider and builds a new BundleHelper on every call, with no caching in this
 * class. The static create and newInstance methods let generated component code build the factory
 * or the helper directly.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mockable.android.os.BundleFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BundleHelper_Factory implements Factory<BundleHelper> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<BundleFactory> bundleFactoryProvider;

  public BundleHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BundleFactory> bundleFactoryProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
  }

  @Override
  public BundleHelper get() {
    // Each call asks both providers again, so whether instances are shared depends on the
    // providers passed to create.
    return newInstance(apiConfigManagerProvider.get(), bundleFactoryProvider.get());
  }

  public static BundleHelper_Factory create(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BundleFactory> bundleFactoryProvider) {
    return new BundleHelper_Factory(apiConfigManagerProvider, bundleFactoryProvider);
  }

  /**
   * Plain constructor call, so generated code can build the helper without holding a factory.
   */
  public static BundleHelper newInstance(ApiConfigManager apiConfigManager,
      BundleFactory bundleFactory) {
    return new BundleHelper(apiConfigManager, bundleFactory);
  }
}
