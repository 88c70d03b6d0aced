/*
 * Fills the mCustomClaimsManager field of a GenerateCustomClaimsAction after the action already
 * exists, rather than through its constructor. injectMembers() pulls a manager from the provider
 * and hands it to the static injectMCustomClaimsManager(), which writes the field directly.
 * Because of that direct write, the field cannot be private. The field stays unset until
 * injectMembers() runs, so any code using it must run after injection.
 */
package com.zenrivio.oauth.cloudservice.auth0customclaims.action;

import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class GenerateCustomClaimsAction_MembersInjector implements MembersInjector<GenerateCustomClaimsAction> {
  private final Provider<Auth0CustomClaimsManager> customClaimsManagerProvider;

  public GenerateCustomClaimsAction_MembersInjector(
      Provider<Auth0CustomClaimsManager> customClaimsManagerProvider) {
    this.customClaimsManagerProvider = customClaimsManagerProvider;
  }

  @Override
  public void injectMembers(GenerateCustomClaimsAction instance) {
    injectMCustomClaimsManager(instance, customClaimsManagerProvider.get());
  }

  public static MembersInjector<GenerateCustomClaimsAction> create(
      Provider<Auth0CustomClaimsManager> customClaimsManagerProvider) {
    return new GenerateCustomClaimsAction_MembersInjector(customClaimsManagerProvider);
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.zenrivio.oauth.cloudservice.auth0customclaims.action.GenerateCustomClaimsAction.mCustomClaimsManager")
  public static void injectMCustomClaimsManager(GenerateCustomClaimsAction instance,
      Auth0CustomClaimsManager mCustomClaimsManager) {
    instance.mCustomClaimsManager = mCustomClaimsManager;
  }
}
