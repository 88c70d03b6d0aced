/*
 * Gives a SyncEulaAction its EulaRepository by writing a provider's result into the eulaRepo field
 * whenever injectMembers runs.
 */
package com.android.mcafee.activation.eula.action;

import com.android.mcafee.activation.eula.EulaRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncEulaAction_MembersInjector implements MembersInjector<SyncEulaAction> {
  /**
   * It is asked once for each injectMembers call; whether actions share one repository depends on
   * how this provider is bound.
   */
  private final Provider<EulaRepository> eulaRepositoryProvider;

  public SyncEulaAction_MembersInjector(Provider<EulaRepository> eulaRepositoryProvider) {
    this.eulaRepositoryProvider = eulaRepositoryProvider;
  }

  public static MembersInjector<SyncEulaAction> create(
      Provider<EulaRepository> eulaRepositoryProvider) {
    return new SyncEulaAction_MembersInjector(eulaRepositoryProvider);
  }

  @Override
  public void injectMembers(SyncEulaAction instance) {
    injectEulaRepo(instance, eulaRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.activation.eula.action.SyncEulaAction.eulaRepo")
  public static void injectEulaRepo(SyncEulaAction instance, EulaRepository eulaRepo) {
    // Direct assignment with no check; injecting the same action twice replaces the first
    // repository.
    instance.eulaRepo = eulaRepo;
  }
}
