/*
 * Supplies the LinkPhoneNumberApi binding by having LinkPhoneNumberServiceModule build it from a
 * Retrofit instance. get resolves the Retrofit provider first and then calls the static
 * getLinkPhoneNumberApi. That helper calls the module method and rejects a null result.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
public final class LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory implements Factory<LinkPhoneNumberApi> {
  private final LinkPhoneNumberServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory(
      LinkPhoneNumberServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LinkPhoneNumberApi get() {
    return getLinkPhoneNumberApi(module, retrofitProvider.get());
  }

  public static LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory create(
      LinkPhoneNumberServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new LinkPhoneNumberServiceModule_GetLinkPhoneNumberApiFactory(module, retrofitProvider);
  }

  public static LinkPhoneNumberApi getLinkPhoneNumberApi(LinkPhoneNumberServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a missing API fails at injection time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPhoneNumberApi(retrofit));
  }
}
