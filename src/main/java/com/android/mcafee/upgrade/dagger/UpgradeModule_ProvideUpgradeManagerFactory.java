/*
 * Supplies an UpgradeManager by calling UpgradeModule.provideUpgradeManager with the Application,
 * an ExternalDependencyProvider and a LegacyDataProvider. The module and three providers are
 * stored at construction. Each get pulls all three arguments from their providers and passes them
 * to the static helper, which makes the module call and rejects a null result. The two dependency
 * providers may themselves be module factories that enforce non-null results.
 */
package com.android.mcafee.upgrade.dagger;

import android.app.Application;

import com.android.mcafee.upgrade.provider.ExternalDependencyProvider;
import com.android.mcafee.upgrade.provider.LegacyDataProvider;
import com.android.mcafee.upgrade.repository.UpgradeManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpgradeModule_ProvideUpgradeManagerFactory implements Factory<UpgradeManager> {
  private final UpgradeModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ExternalDependencyProvider> externalDependencyProviderProvider;

  private final Provider<LegacyDataProvider> legacyDataProviderProvider;

  public UpgradeModule_ProvideUpgradeManagerFactory(UpgradeModule module,
      Provider<Application> applicationProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<LegacyDataProvider> legacyDataProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.externalDependencyProviderProvider = externalDependencyProviderProvider;
    this.legacyDataProviderProvider = legacyDataProviderProvider;
  }

  @Override
  public UpgradeManager get() {
    // The three providers are asked left to right: Application, then ExternalDependencyProvider,
    // then LegacyDataProvider; a failure in any of them stops the module method from running.
    return provideUpgradeManager(module, applicationProvider.get(), externalDependencyProviderProvider.get(), legacyDataProviderProvider.get());
  }

  public static UpgradeModule_ProvideUpgradeManagerFactory create(UpgradeModule module,
      Provider<Application> applicationProvider,
      Provider<ExternalDependencyProvider> externalDependencyProviderProvider,
      Provider<LegacyDataProvider> legacyDataProviderProvider) {
    return new UpgradeModule_ProvideUpgradeManagerFactory(module, applicationProvider, externalDependencyProviderProvider, legacyDataProviderProvider);
  }

  public static UpgradeManager provideUpgradeManager(UpgradeModule instance,
      Application application, ExternalDependencyProvider externalDependencyProvider,
      LegacyDataProvider legacyDataProvider) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpgradeManager(application, externalDependencyProvider, legacyDataProvider));
  }
}
