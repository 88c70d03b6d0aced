/*
 * Produces the ExternalDependencyProvider by passing an AppStateManager, a UserInfoProvider and a
 * FeatureManager to VPNManagerUIModule.provideExternalDependencyProvider. The component calls
 * create once with the module and three providers. Every later get() resolves all three
 * dependencies and calls the module method again. The resulting type is the one
 * WifiDisconnectAction_MembersInjector writes into an action's externalDependencyProvider field.
 */
package com.zenrivio.vpn.dagger;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.vpn.provider.ExternalDependencyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VPNManagerUIModule_ProvideExternalDependencyProviderFactory implements Factory<ExternalDependencyProvider> {
  private final VPNManagerUIModule module;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public VPNManagerUIModule_ProvideExternalDependencyProviderFactory(VPNManagerUIModule module,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.module = module;
    this.appStateManagerProvider = appStateManagerProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ExternalDependencyProvider get() {
    // Java evaluates arguments left to right, so the providers are asked in the order app state,
    // user info, feature manager. If an earlier one throws, the later ones are never asked.
    return provideExternalDependencyProvider(module, appStateManagerProvider.get(), userInfoProviderProvider.get(), featureManagerProvider.get());
  }

  public static VPNManagerUIModule_ProvideExternalDependencyProviderFactory create(
      VPNManagerUIModule module, Provider<AppStateManager> appStateManagerProvider,
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new VPNManagerUIModule_ProvideExternalDependencyProviderFactory(module, appStateManagerProvider, userInfoProviderProvider, featureManagerProvider);
  }

  // Static entry that lets a component call the module directly with values it already holds,
  // bypassing the provider fields. The null check still applies.
  public static ExternalDependencyProvider provideExternalDependencyProvider(
      VPNManagerUIModule instance, AppStateManager appStateManager,
      UserInfoProvider userInfoProvider, FeatureManager featureManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideExternalDependencyProvider(appStateManager, userInfoProvider, featureManager));
  }
}
