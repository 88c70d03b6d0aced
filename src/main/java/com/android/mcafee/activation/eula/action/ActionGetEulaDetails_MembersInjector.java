/*
 * Fills the eulaRepository field of an existing ActionGetEulaDetails with an EulaRepository taken
 * from its provider whenever injectMembers is called.
 */
package com.android.mcafee.activation.eula.action;

import com.android.mcafee.activation.eula.EulaRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionGetEulaDetails_MembersInjector implements MembersInjector<ActionGetEulaDetails> {
  /**
   * Each injected action triggers its own get(); whether actions share one repository depends on
   * the provider's scope.
   */
  private final Provider<EulaRepository> eulaRepositoryProvider;

  public ActionGetEulaDetails_MembersInjector(Provider<EulaRepository> eulaRepositoryProvider) {
    this.eulaRepositoryProvider = eulaRepositoryProvider;
  }

  public static MembersInjector<ActionGetEulaDetails> create(
      Provider<EulaRepository> eulaRepositoryProvider) {
    return new ActionGetEulaDetails_MembersInjector(eulaRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionGetEulaDetails instance) {
    injectEulaRepository(instance, eulaRepositoryProvider.get());
  }

  /**
   * The annotation names, by full path, the exact field this method writes.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.ActionGetEulaDetails.eulaRepository")
  public static void injectEulaRepository(ActionGetEulaDetails instance,
      EulaRepository eulaRepository) {
    instance.eulaRepository = eulaRepository;
  }
}
