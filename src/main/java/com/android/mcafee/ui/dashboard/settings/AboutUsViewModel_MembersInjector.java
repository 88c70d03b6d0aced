/*
 * Fills three fields of an existing AboutUsViewModel from stored providers. injectMembers takes
 * one value from each provider and routes it through a static setter. AboutUsViewModel_Factory
 * uses those same setters right after construction. The Application argument is supplied by the
 * constructor and is not touched here.
 */
package com.android.mcafee.ui.dashboard.settings;

import com.android.mcafee.providers.UserInfoProvider;
import com.android.mcafee.storage.AppStateManager;
import com.zenrivio.verizon.foundation.providers.VZConfigProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AboutUsViewModel_MembersInjector implements MembersInjector<AboutUsViewModel> {
  private final Provider<UserInfoProvider> userInfoProviderProvider;

  private final Provider<VZConfigProvider> vzConfigProviderProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  /**
   * Captures the providers only; nothing is fetched until injectMembers runs.
   */
  public AboutUsViewModel_MembersInjector(Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.userInfoProviderProvider = userInfoProviderProvider;
    this.vzConfigProviderProvider = vzConfigProviderProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<AboutUsViewModel> create(
      Provider<UserInfoProvider> userInfoProviderProvider,
      Provider<VZConfigProvider> vzConfigProviderProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new AboutUsViewModel_MembersInjector(userInfoProviderProvider, vzConfigProviderProvider, appStateManagerProvider);
  }

  /**
   * Fetches and assigns in the order userInfoProvider, vzConfigProvider, appStateManager. An
   * exception from a provider leaves the fields after it as they were. Each call fetches again, so
   * repeated injection can swap in different objects if the bindings are not shared.
   */
  @Override
  public void injectMembers(AboutUsViewModel instance) {
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
    injectVzConfigProvider(instance, vzConfigProviderProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Assigns directly with no null check, so the field must stay reachable from this package.
   */
  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.AboutUsViewModel.userInfoProvider")
  public static void injectUserInfoProvider(AboutUsViewModel instance,
      UserInfoProvider userInfoProvider) {
    instance.userInfoProvider = userInfoProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.AboutUsViewModel.vzConfigProvider")
  public static void injectVzConfigProvider(AboutUsViewModel instance,
      VZConfigProvider vzConfigProvider) {
    instance.vzConfigProvider = vzConfigProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.AboutUsViewModel.appStateManager")
  public static void injectAppStateManager(AboutUsViewModel instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
