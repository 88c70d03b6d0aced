/*
 * Builds LinkPhoneNumberManagerImpl objects from a LinkPhoneNumberService and an
 * ExternalDataProvider. get fetches both from their providers and passes them to newInstance,
 * which calls the constructor, so each get call constructs a new manager.
 */
package com.android.mcafee.activation.linkphonenumber;

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService;
import com.android.mcafee.activation.providers.ExternalDataProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for constructing a {@link com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberManagerImpl} instance.
 */
@DaggerGenerated
public final class LinkPhoneNumberManagerImpl_Factory implements Factory<LinkPhoneNumberManagerImpl> {
  private final Provider<LinkPhoneNumberService> linkPhoneNumberServiceProvider;

  private final Provider<ExternalDataProvider> externalDataProvider;

  public LinkPhoneNumberManagerImpl_Factory(
      Provider<LinkPhoneNumberService> linkPhoneNumberServiceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.linkPhoneNumberServiceProvider = linkPhoneNumberServiceProvider;
    this.externalDataProvider = externalDataProvider;
  }

  @Override
  public LinkPhoneNumberManagerImpl get() {
    // The service is fetched before the data provider, matching the constructor's parameter order.
    return newInstance(linkPhoneNumberServiceProvider.get(), externalDataProvider.get());
  }

  public static LinkPhoneNumberManagerImpl_Factory create(
      Provider<LinkPhoneNumberService> linkPhoneNumberServiceProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    // This only stores the two providers, and no dependency is resolved until get is called.
    return new LinkPhoneNumberManagerImpl_Factory(linkPhoneNumberServiceProvider, externalDataProvider);
  }

  public static LinkPhoneNumberManagerImpl newInstance(
      LinkPhoneNumberService linkPhoneNumberService, ExternalDataProvider externalDataProvider) {
    // Both arguments go to the constructor unchecked, so a null is passed along as given.
    return new LinkPhoneNumberManagerImpl(linkPhoneNumberService, externalDataProvider);
  }
}
