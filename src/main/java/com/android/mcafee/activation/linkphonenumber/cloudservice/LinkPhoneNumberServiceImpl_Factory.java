/*
 * Builds a LinkPhoneNumberServiceImpl for dependency injection: get pulls a LinkPhoneNumberApi
 * from the held provider and passes it to newInstance. newInstance always uses new, so each get
 * returns a separate service object.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LinkPhoneNumberServiceImpl_Factory implements Factory<LinkPhoneNumberServiceImpl> {
  private final Provider<LinkPhoneNumberApi> linkPhoneNumberApiProvider;

  public LinkPhoneNumberServiceImpl_Factory(
      Provider<LinkPhoneNumberApi> linkPhoneNumberApiProvider) {
    this.linkPhoneNumberApiProvider = linkPhoneNumberApiProvider;
  }

  @Override
  public LinkPhoneNumberServiceImpl get() {
    return newInstance(linkPhoneNumberApiProvider.get());
  }

  public static LinkPhoneNumberServiceImpl_Factory create(
      Provider<LinkPhoneNumberApi> linkPhoneNumberApiProvider) {
    return new LinkPhoneNumberServiceImpl_Factory(linkPhoneNumberApiProvider);
  }

  /**
   * This static path skips the provider, for callers that already hold the API, and it builds the
   * service exactly as get does.
   */
  public static LinkPhoneNumberServiceImpl newInstance(LinkPhoneNumberApi linkPhoneNumberApi) {
    return new LinkPhoneNumberServiceImpl(linkPhoneNumberApi);
  }
}
