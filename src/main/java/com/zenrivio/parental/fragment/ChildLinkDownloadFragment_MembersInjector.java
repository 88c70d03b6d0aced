/*
 * Fills the fragment's product-settings field through Dagger. create wraps the provider, and
 * injectMembers pulls one value from it and passes it to the static setter. A component may also
 * call that setter directly with a value it already holds.
 */
package com.zenrivio.parental.fragment;

import com.android.mcafee.productsettings.ProductSettings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChildLinkDownloadFragment_MembersInjector implements MembersInjector<ChildLinkDownloadFragment> {
  // Read once per injectMembers call, so each injected fragment receives whatever the binding
  // yields at that moment.
  private final Provider<ProductSettings> productSettingsProvider;

  public ChildLinkDownloadFragment_MembersInjector(
      Provider<ProductSettings> productSettingsProvider) {
    this.productSettingsProvider = productSettingsProvider;
  }

  public static MembersInjector<ChildLinkDownloadFragment> create(
      Provider<ProductSettings> productSettingsProvider) {
    return new ChildLinkDownloadFragment_MembersInjector(productSettingsProvider);
  }

  @Override
  public void injectMembers(ChildLinkDownloadFragment instance) {
    injectMProductSettings(instance, productSettingsProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.parental.fragment.ChildLinkDownloadFragment.mProductSettings")
  public static void injectMProductSettings(ChildLinkDownloadFragment instance,
      ProductSettings mProductSettings) {
    // Plain field assignment: the field must be non-private and visible to this package, and a
    // second injection overwrites the first value.
    instance.mProductSettings = mProductSettings;
  }
}
