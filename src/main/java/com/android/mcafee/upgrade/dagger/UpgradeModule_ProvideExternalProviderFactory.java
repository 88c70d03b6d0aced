/*
 * Supplies an ExternalDependencyProvider by calling UpgradeModule.provideExternalProvider with an
 * AppStateManager. The module and the AppStateManager provider are stored at construction; each
 * get fetches a fresh AppStateManager from its provider and passes it, with the module, to the
 * static helper, which makes the module call and checks its result.
 */
package com.android.mcafee.upgrade.dagger;

import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.upgrade.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpgradeModule_ProvideExternalProviderFactory implements Factory<ExternalDependencyProvider> {
  private final UpgradeModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  public UpgradeModule_ProvideExternalProviderFactory(UpgradeModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // The AppStateManager is requested on every get, not cached here.
    return provideExternalProvider(module, appStateManagerProvider.get());
  }

  public static UpgradeModule_ProvideExternalProviderFactory create(UpgradeModule module,
      Provider<AppStateManager> appStateManagerProvider) {
    return new UpgradeModule_ProvideExternalProviderFactory(module, appStateManagerProvider);
  }

  public static ExternalDependencyProvider provideExternalProvider(UpgradeModule instance,
      AppStateManager appStateManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get never hands null to its caller.
    return Preconditions.checkNotNullFromProvides(instance.provideExternalProvider(appStateManager));
  }
}
