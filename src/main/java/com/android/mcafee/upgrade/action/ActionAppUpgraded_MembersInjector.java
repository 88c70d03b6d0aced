/*
 * Fills the three injectable fields of an ActionAppUpgraded object with an AppStateManager, a
 * FeatureManager and a ConfigManager. The three providers are passed in once, through the
 * constructor or the static create method, and kept for reuse. Each call to injectMembers asks
 * every provider for a value and hands it to a static setter that writes the matching field. The
 * static setters can also be called on their own to set a single field without going through the
 * providers.
 */
package com.android.mcafee.upgrade.action;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.providers.ConfigManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionAppUpgraded_MembersInjector implements MembersInjector<ActionAppUpgraded> {
  // Asked once per injectMembers call, so two injected actions get whatever this provider returns
  // on each request.
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<ConfigManager> configManagerProvider;

  public ActionAppUpgraded_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<ActionAppUpgraded> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<ConfigManager> configManagerProvider) {
    return new ActionAppUpgraded_MembersInjector(appStateManagerProvider, featureManagerProvider, configManagerProvider);
  }

  @Override
  public void injectMembers(ActionAppUpgraded instance) {
    // Values are fetched and written one at a time in this order, so if a later provider throws,
    // the earlier fields stay set; no null check is made on any value.
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.upgrade.action.ActionAppUpgraded.mAppStateManager")
  public static void injectMAppStateManager(ActionAppUpgraded instance,
      AppStateManager mAppStateManager) {
    // The field is written directly, which works only because this class shares the package with
    // ActionAppUpgraded, so the field must not be private.
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.upgrade.action.ActionAppUpgraded.featureManager")
  public static void injectFeatureManager(ActionAppUpgraded instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  @InjectedFieldSignature("com.android.mcafee.upgrade.action.ActionAppUpgraded.configManager")
  public static void injectConfigManager(ActionAppUpgraded instance,
      ConfigManager configManager) {
    instance.configManager = configManager;
  }
}
