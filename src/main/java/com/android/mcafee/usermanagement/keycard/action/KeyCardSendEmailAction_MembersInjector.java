/*
 * Sets the three injectable fields of a KeyCardSendEmailAction after construction: a KeyCardApi, a
 * ConfigProvider and an ExternalDataProvider, each taken from its own provider. A component builds
 * the injector through create and then calls injectMembers on each action instance. Each static
 * inject method writes one field on its own, so code that already holds a value can set that field
 * without calling any provider.
 */
package com.android.mcafee.usermanagement.keycard.action;

import com.android.mcafee.usermanagement.keycard.cloudservice.KeyCardApi;
import com.android.mcafee.usermanagement.providers.ConfigProvider;
import com.android.mcafee.usermanagement.providers.ExternalDataProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class KeyCardSendEmailAction_MembersInjector implements MembersInjector<KeyCardSendEmailAction> {
  private final Provider<KeyCardApi> keyCardApiProvider;

  private final Provider<ConfigProvider> configProviderProvider;

  /**
   * Despite its name, this field holds a Provider that yields the ExternalDataProvider, not the
   * ExternalDataProvider itself.
   */
  private final Provider<ExternalDataProvider> externalDataProvider;

  public KeyCardSendEmailAction_MembersInjector(Provider<KeyCardApi> keyCardApiProvider,
      Provider<ConfigProvider> configProviderProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    this.keyCardApiProvider = keyCardApiProvider;
    this.configProviderProvider = configProviderProvider;
    this.externalDataProvider = externalDataProvider;
  }

  public static MembersInjector<KeyCardSendEmailAction> create(
      Provider<KeyCardApi> keyCardApiProvider, Provider<ConfigProvider> configProviderProvider,
      Provider<ExternalDataProvider> externalDataProvider) {
    return new KeyCardSendEmailAction_MembersInjector(keyCardApiProvider, configProviderProvider, externalDataProvider);
  }

  /**
   * Fields are filled in a fixed order: keyCardApi, then configProvider, then
   * externalDataProvider. Each provider's get runs right before its field is set, so an exception
   * from an earlier provider leaves the later fields unset.
   */
  @Override
  public void injectMembers(KeyCardSendEmailAction instance) {
    injectKeyCardApi(instance, keyCardApiProvider.get());
    injectConfigProvider(instance, configProviderProvider.get());
    injectExternalDataProvider(instance, externalDataProvider.get());
  }

  /**
   * Assigns directly to the field named in the annotation, so renaming that field or making it
   * private breaks this line. The passed value is stored without any null check.
   */
  @InjectedFieldSignature("com.android.mcafee.usermanagement.keycard.action.KeyCardSendEmailAction.keyCardApi")
  public static void injectKeyCardApi(KeyCardSendEmailAction instance, KeyCardApi keyCardApi) {
    instance.keyCardApi = keyCardApi;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.keycard.action.KeyCardSendEmailAction.configProvider")
  public static void injectConfigProvider(KeyCardSendEmailAction instance,
      ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }

  @InjectedFieldSignature("com.android.mcafee.usermanagement.keycard.action.KeyCardSendEmailAction.externalDataProvider")
  public static void injectExternalDataProvider(KeyCardSendEmailAction instance,
      ExternalDataProvider externalDataProvider) {
    instance.externalDataProvider = externalDataProvider;
  }
}
