/*
 * Fills the product settings and app state manager fields of an already built
 * ActionDownloadDynamicBranding object. injectMembers resolves both providers and assigns through
 * the static per-field methods, which a component can also call directly. Injection writes the
 * fields after the object exists, so the action should not rely on them from its constructor. The
 * target fields must be non-private so this class in the same package can assign them.
 */
package com.android.mcafee.action;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionDownloadDynamicBranding_MembersInjector implements MembersInjector<ActionDownloadDynamicBranding> {
  private final Provider<ProductSettings> productSettingsProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  public ActionDownloadDynamicBranding_MembersInjector(
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    this.productSettingsProvider = productSettingsProvider;
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ActionDownloadDynamicBranding> create(
      Provider<ProductSettings> productSettingsProvider,
      Provider<AppStateManager> appStateManagerProvider) {
    return new ActionDownloadDynamicBranding_MembersInjector(productSettingsProvider, appStateManagerProvider);
  }

  @Override
  public void injectMembers(ActionDownloadDynamicBranding instance) {
    // Product settings are resolved and assigned before the app state manager, and each provider
    // is resolved once per injectMembers call.
    injectMProductSettings(instance, productSettingsProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionDownloadDynamicBranding.mProductSettings")
  public static void injectMProductSettings(ActionDownloadDynamicBranding instance,
      ProductSettings mProductSettings) {
    // The value is assigned as given, with no null check.
    instance.mProductSettings = mProductSettings;
  }

  @InjectedFieldSignature("com.android.mcafee.action.ActionDownloadDynamicBranding.mAppStateManager")
  public static void injectMAppStateManager(ActionDownloadDynamicBranding instance,
      AppStateManager mAppStateManager) {
    // The app state manager is set the same way, by direct assignment to the instance field.
    instance.mAppStateManager = mAppStateManager;
  }
}
