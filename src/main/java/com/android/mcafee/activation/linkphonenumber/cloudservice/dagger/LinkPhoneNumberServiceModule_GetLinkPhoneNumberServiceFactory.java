/*
 * Supplies the LinkPhoneNumberService binding. get resolves a LinkPhoneNumberApi from its provider
 * and hands it, with the module, to the static getLinkPhoneNumberService, which delegates to the
 * module method. This factory keeps no instance, so every get calls the module again.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice.dagger;

import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberApi;
import com.android.mcafee.activation.linkphonenumber.cloudservice.LinkPhoneNumberService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory implements Factory<LinkPhoneNumberService> {
  private final LinkPhoneNumberServiceModule module;

  /**
   * This provider is asked on every get, so whether callers share one API object depends on how
   * the provider is scoped, not on this class.
   */
  private final Provider<LinkPhoneNumberApi> apiProvider;

  public LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory(
      LinkPhoneNumberServiceModule module, Provider<LinkPhoneNumberApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public LinkPhoneNumberService get() {
    return getLinkPhoneNumberService(module, apiProvider.get());
  }

  public static LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory create(
      LinkPhoneNumberServiceModule module, Provider<LinkPhoneNumberApi> apiProvider) {
    return new LinkPhoneNumberServiceModule_GetLinkPhoneNumberServiceFactory(module, apiProvider);
  }

  public static LinkPhoneNumberService getLinkPhoneNumberService(
      LinkPhoneNumberServiceModule instance, LinkPhoneNumberApi api) {
    // A null service from the module throws a NullPointerException here, so injection fails at
    // this point instead of handing null to a dependent.
    return Preconditions.checkNotNullFromProvides(instance.getLinkPhoneNumberService(api));
  }
}
