/*
 * Injects three fields into an ActionISPSubmitAction that has already been built. injectMembers
 * pulls an ISPSDKManager, an AccessTokenFactory and an ExternalDependencyProvider from its
 * providers and assigns them through the static inject methods in that order. Each inject method
 * writes the field directly with no checks, so a null from a provider is stored as null. create
 * returns the injector typed as MembersInjector, which hides the concrete class from callers.
 */
package com.zenrivio.ispsdk.action;

import com.zenrivio.ispsdk.ISPSDKManager;
import com.zenrivio.ispsdk.provider.ExternalDependencyProvider;
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionISPSubmitAction_MembersInjector implements MembersInjector<ActionISPSubmitAction> {
  private final Provider<ISPSDKManager> ispSDKManagerProvider;

  // Despite its name, this is a Provider of AccessTokenFactory. The value it returns is stored in
  // the action's field, which is also called tokenProvider.
  private final Provider<AccessTokenFactory> tokenProvider;

  // This is a Provider wrapping an ExternalDependencyProvider, so two layers share one name.
  // Calling get() on this field returns the object that is assigned to the action.
  private final Provider<ExternalDependencyProvider> externalDependencyProvider;

  public ActionISPSubmitAction_MembersInjector(Provider<ISPSDKManager> ispSDKManagerProvider,
      Provider<AccessTokenFactory> tokenProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    this.ispSDKManagerProvider = ispSDKManagerProvider;
    this.tokenProvider = tokenProvider;
    this.externalDependencyProvider = externalDependencyProvider;
  }

  @Override
  public void injectMembers(ActionISPSubmitAction instance) {
    injectIspSDKManager(instance, ispSDKManagerProvider.get());
    injectTokenProvider(instance, tokenProvider.get());
    injectExternalDependencyProvider(instance, externalDependencyProvider.get());
  }

  public static MembersInjector<ActionISPSubmitAction> create(
      Provider<ISPSDKManager> ispSDKManagerProvider, Provider<AccessTokenFactory> tokenProvider,
      Provider<ExternalDependencyProvider> externalDependencyProvider) {
    return new ActionISPSubmitAction_MembersInjector(ispSDKManagerProvider, tokenProvider, externalDependencyProvider);
  }

  @InjectedFieldSignature("com.zenrivio.ispsdk.action.ActionISPSubmitAction.ispSDKManager")
  public static void injectIspSDKManager(ActionISPSubmitAction instance,
      ISPSDKManager ispSDKManager) {
    instance.ispSDKManager = ispSDKManager;
  }

  @InjectedFieldSignature("com.zenrivio.ispsdk.action.ActionISPSubmitAction.tokenProvider")
  public static void injectTokenProvider(ActionISPSubmitAction instance,
      AccessTokenFactory tokenProvider) {
    instance.tokenProvider = tokenProvider;
  }

  @InjectedFieldSignature("com.zenrivio.ispsdk.action.ActionISPSubmitAction.externalDependencyProvider")
  public static void injectExternalDependencyProvider(ActionISPSubmitAction instance,
      ExternalDependencyProvider externalDependencyProvider) {
    instance.externalDependencyProvider = externalDependencyProvider;
  }
}
