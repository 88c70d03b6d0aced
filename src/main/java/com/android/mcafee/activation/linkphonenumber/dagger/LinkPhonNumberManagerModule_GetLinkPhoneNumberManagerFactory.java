/*
 * Supplies the LinkPhoneNumberManager binding by combining a LinkPhoneNumberService and an
 * ExternalDataProvider through LinkPhonNumberManagerModule. get looks up the service first and the
 * external data provider second. It then passes both, with the module, to the static
 * getLinkPhoneNumberManager, which calls the module method and rejects a null result.
 */
package com.android.mcafee.activation.linkphonenumber.dagger;

import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberManager;
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory implements Factory<LinkPhoneNumberManager> {
  private final LinkPhonNumberManagerModule module;

  private final Provider<LinkPhoneNumberService> serviceProvider;

  /**
   * This field is named like its element type but holds a Provider, and get calls it to obtain the
   * ExternalDataProvider.
   */
  private final Provider<ExternalDataProvider> externalDataProvider;

  public LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory(
      LinkPhonNumberManagerModule module, Provider<LinkPhoneNumberService> serviceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public LinkPhoneNumberManager get() {
    return getLinkPhoneNumberManager(module, serviceProvider.get(), externalDataProvider.get());
  }

  /**
   * This static method does the same as the constructor and takes the same three arguments.
   */
  public static LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory create(
      LinkPhonNumberManagerModule module, Provider<LinkPhoneNumberService> serviceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new LinkPhonNumberManagerModule_GetLinkPhoneNumberManagerFactory(module, serviceProvider, externalDataProvider);
  }

  public static LinkPhoneNumberManager getLinkPhoneNumberManager(
      LinkPhonNumberManagerModule instance, LinkPhoneNumberService service,
      ExternalDataProvider externalDataProvider) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so no
    // null manager is ever injected.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPhoneNumberManager(service, externalDataProvider));
  }
}
