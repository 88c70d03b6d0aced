/*
 * Sets the two injectable fields of a KeyCardGetDownloadDetailsAction once the action has been
 * constructed. It pulls one KeyCardEinsteinApi and one ExternalDataProvider from the providers it
 * was built with. A component calls create once with those providers and then calls injectMembers
 * on each action instance. The static inject methods let other code set one field directly,
 * without going through an injector instance.
 */
package com.android.mcafee.usermanagement.keycard.action;

import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardEinsteinApi;
import com.android.mcafee.usermanagement.providers.ExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class KeyCardGetDownloadDetailsAction_MembersInjector implements MembersInjector<KeyCardGetDownloadDetailsAction> {
  private final Provider<KeyCardEinsteinApi> keyCardEinsteinApiProvider;

  private final Provider<ExternalDataProvider> externalDataProviderProvider;

  public KeyCardGetDownloadDetailsAction_MembersInjector(
      Provider<KeyCardEinsteinApi> keyCardEinsteinApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    this.keyCardEinsteinApiProvider = keyCardEinsteinApiProvider;
    this.externalDataProviderProvider = externalDataProviderProvider;
  }

  public static MembersInjector<KeyCardGetDownloadDetailsAction> create(
      Provider<KeyCardEinsteinApi> keyCardEinsteinApiProvider,
      Provider<ExternalDataProvider> externalDataProviderProvider) {
    return new KeyCardGetDownloadDetailsAction_MembersInjector(keyCardEinsteinApiProvider, externalDataProviderProvider);
  }

  /**
   * Each provider is resolved at the moment of the call, so an instance gets whatever its provider
   * returns then. The API field is written before the data-provider field, so if the first get
   * throws, the second field is left unset.
   */
  @Override
  public void injectMembers(KeyCardGetDownloadDetailsAction instance) {
    injectMKeyCardEinsteinApi(instance, keyCardEinsteinApiProvider.get());
    injectMExternalDataProvider(instance, externalDataProviderProvider.get());
  }

  /**
   * Writes straight into the field named in the annotation, so that field must stay non-private
   * and keep this exact name. The value is assigned as given, with no null check.
   */
  @InjectedFieldSignature("com.android.mcafee.usermanagement.keycard.action.KeyCardGetDownloadDetailsAction.mKeyCardEinsteinApi")
  public static void injectMKeyCardEinsteinApi(KeyCardGetDownloadDetailsAction instance,
      KeyCardEinsteinApi mKeyCardEinsteinApi) {
    instance.mKeyCardEinsteinApi = mKeyCardEinsteinApi;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.keycard.action.KeyCardGetDownloadDetailsAction.mExternalDataProvider")
  public static void injectMExternalDataProvider(KeyCardGetDownloadDetailsAction instance,
      ExternalDataProvider mExternalDataProvider) {
    instance.mExternalDataProvider = mExternalDataProvider;
  }
}
