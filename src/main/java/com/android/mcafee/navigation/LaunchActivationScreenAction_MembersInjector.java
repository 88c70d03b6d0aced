/*
 * Fills the two injected fields of a LaunchActivationScreenAction that has already been
 * constructed. A caller gets the injector from create with two providers, then calls injectMembers
 * on each new action. The static inject methods can also be called on their own to set a single
 * field with a value the caller already holds.
 */
package com.android.mcafee.navigation;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LaunchActivationScreenAction_MembersInjector implements MembersInjector<LaunchActivationScreenAction> {
  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public LaunchActivationScreenAction_MembersInjector(
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<LaunchActivationScreenAction> create(
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new LaunchActivationScreenAction_MembersInjector(productSettingsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(LaunchActivationScreenAction instance) {
    injectProductSettings(instance, productSettingsProvider.get());
    injectAppStateManager(instance, appStateManagerProvider.get());
  }

  /**
   * Writes the field directly, so the target field must stay visible from this package for this
   * assignment to compile.
   */
  @InjectedFieldSignature("com.android.mcafee.navigation.LaunchActivationScreenAction.productSettings")
  public static void injectProductSettings(LaunchActivationScreenAction instance,
      ProductSettings productSettings) {
    instance.productSettings = productSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.navigation.LaunchActivationScreenAction.appStateManager")
  public static void injectAppStateManager(LaunchActivationScreenAction instance,
      AppStateManager appStateManager) {
    instance.appStateManager = appStateManager;
  }
}
