/*
 * Fills the mProductSettings field of an existing AppRatingDialogFragment with a ProductSettings
 * taken from the provider. injectMembers does this for a whole instance, and the static
 * injectMProductSettings sets the field from a value the caller already has.
 */
package com.android.mcafee.ui.app_rating;

import com.android.mcafee.productsettings.ProductSettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AppRatingDialogFragment_MembersInjector implements MembersInjector<AppRatingDialogFragment> {
  private final Provider<ProductSettings> productSettingsProvider;

  public AppRatingDialogFragment_MembersInjector(
      Provider<ProductSettings> productSettingsProvider) {
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<AppRatingDialogFragment> create(
      Provider<ProductSettings> productSettingsProvider) {
    return new AppRatingDialogFragment_MembersInjector(productSettingsProvider);
  }

  @Override
  public void injectMembers(AppRatingDialogFragment instance) {
    // get() is called on every injection, so two fragments injected by this object share one
    // ProductSettings only if the provider returns the same one each time.
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.app_rating.AppRatingDialogFragment.mProductSettings")
  public static void injectMProductSettings(AppRatingDialogFragment instance,
      ProductSettings mProductSettings) {
    instance.mProductSettings = mProductSettings;
  }
}
