/*
 * Supplies ProductSettings by delegating to ProductSettingsModule.provideProductSettings. create
 * and the constructor only store the module and two providers, and nothing is built until get
 * runs. get then resolves an AppStateManager and a ConfigManager and passes them, with the module,
 * to the static helper. The helper calls the module method and rejects a null result.
 */
package com.android.mcafee.productsettings.dagger;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProductSettingsModule_ProvideProductSettingsFactory implements Factory<ProductSettings> {
  /**
   * The module object whose provideProductSettings method is invoked on every get call.
   */
  private final ProductSettingsModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public ProductSettingsModule_ProvideProductSettingsFactory(ProductSettingsModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public ProductSettings get() {
    // Both providers are resolved on each call, in argument order, before the module method runs.
    // Whether the returned ProductSettings is new or shared is up to the module method.
    return provideProductSettings(module, appStateManagerProvider.get(), configManagerProvider.get());
  }

  public static ProductSettingsModule_ProvideProductSettingsFactory create(ProductSettingsModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new ProductSettingsModule_ProvideProductSettingsFactory(module, appStateManagerProvider, configManagerProvider);
  }

  public static ProductSettings provideProductSettings(ProductSettingsModule instance,
      AppStateManager appStateManager, ConfigManager configManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null ProductSettings never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideProductSettings(appStateManager, configManager));
  }
}
