/*
 * Sets the mAppStateManager and mProductSettings fields of NotificationPermissionFragment from two
 * providers captured at construction. injectMembers asks the AppStateManager provider first and
 * the ProductSettings provider second, and routes each value through a static setter that assigns
 * the field directly. The setters are public, so a single field can be filled without the other,
 * and create is a static alternative to the constructor.
 */
package com.android.mcafee.ui.notification;

import com.android.mcafee.productsettings.ProductSettings;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationPermissionFragment_MembersInjector implements MembersInjector<NotificationPermissionFragment> {
  // Source for the fragment's mAppStateManager field.
  private final Provider<AppStateManager> appStateManagerProvider;

  // Source for the fragment's mProductSettings field.
  private final Provider<ProductSettings> productSettingsProvider;

  public NotificationPermissionFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<NotificationPermissionFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ProductSettings> productSettingsProvider) {
    return new NotificationPermissionFragment_MembersInjector(appStateManagerProvider, productSettingsProvider);
  }

  // One get() per provider per call, so calling this twice on the same fragment may replace both
  // fields with different objects, depending on provider scope.
  @Override
  public void injectMembers(NotificationPermissionFragment instance) {
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.notification.NotificationPermissionFragment.mAppStateManager")
  public static void injectMAppStateManager(NotificationPermissionFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  // The string names the field that the assignment below writes, and the two must change together.
  @InjectedFieldSignature("com.android.mcafee.ui.notification.NotificationPermissionFragment.mProductSettings")
  public static void injectMProductSettings(NotificationPermissionFragment instance,
      ProductSettings mProductSettings) {
    // Whatever is passed is stored, including null, since nothing checks it.
    instance.mProductSettings = mProductSettings;
  }
}
