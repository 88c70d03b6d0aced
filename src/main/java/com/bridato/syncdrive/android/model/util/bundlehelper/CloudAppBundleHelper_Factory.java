/*
 * Dagger factory for CloudAppBundleHelper. It keeps one provider for each of the five constructor
 * arguments: config manager, bundle factory, group manager, log and description-item utilities.
 * get() pulls a value from every provider and constructs a new helper on each call, so sharing
 * depends only on how those providers are scoped. The static create wraps a set of providers in a
 * factory, and newInstance builds the helper directly from ready values.
 */
package com.bridato.syncdrive.android.model.util.bundlehelper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.gui.description.GroupDescriptionItemManager;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItemUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.BundleFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppBundleHelper_Factory implements Factory<CloudAppBundleHelper> {
  /**
   * The first two providers feed the BundleHelper superclass constructor. The other three feed
   * fields used only by CloudAppBundleHelper.
   */
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  private final Provider<BundleFactory> bundleFactoryProvider;

  private final Provider<GroupDescriptionItemManager> mGDIManagerProvider;

  private final Provider<Log> mLogProvider;

  private final Provider<DescriptionItemUtils> descriptionItemUtilsProvider;

  public CloudAppBundleHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<GroupDescriptionItemManager> mGDIManagerProvider, Provider<Log> mLogProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.bundleFactoryProvider = bundleFactoryProvider;
    this.mGDIManagerProvider = mGDIManagerProvider;
    this.mLogProvider = mLogProvider;
    this.descriptionItemUtilsProvider = descriptionItemUtilsProvider;
  }

  @Override
  public CloudAppBundleHelper get() {
    // Arguments are pulled in constructor order. Each get() asks every provider again rather than
    // reusing earlier values.
    return newInstance(apiConfigManagerProvider.get(), bundleFactoryProvider.get(),
        mGDIManagerProvider.get(), mLogProvider.get(), descriptionItemUtilsProvider.get());
  }

  /**
   * Generated component code calls this to wire the factory without invoking the constructor
   * itself.
   */
  public static CloudAppBundleHelper_Factory create(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BundleFactory> bundleFactoryProvider,
      Provider<GroupDescriptionItemManager> mGDIManagerProvider, Provider<Log> mLogProvider,
      Provider<DescriptionItemUtils> descriptionItemUtilsProvider) {
    return new CloudAppBundleHelper_Factory(apiConfigManagerProvider, bundleFactoryProvider, mGDIManagerProvider, mLogProvider, descriptionItemUtilsProvider);
  }

  /**
   * Builds the helper straight from values, passing them in the constructor's parameter order.
   */
  public static CloudAppBundleHelper newInstance(ApiConfigManager apiConfigManager,
      BundleFactory bundleFactory, GroupDescriptionItemManager gDIManager, Log log,
      DescriptionItemUtils descriptionItemUtils) {
    return new CloudAppBundleHelper(apiConfigManager, bundleFactory, gDIManager, log, descriptionItemUtils);
  }
}
