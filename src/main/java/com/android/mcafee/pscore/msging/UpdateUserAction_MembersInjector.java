/*
 * Fills the userActionRepo field of an existing UpdateUserAction with a UserActionRepository taken
 * from a provider. injectMembers fetches one repository per call and passes it to the static
 * setter.
 */
package com.android.mcafee.pscore.msging;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UpdateUserAction_MembersInjector implements MembersInjector<UpdateUserAction> {
  private final Provider<UserActionRepository> userActionRepositoryProvider;

  public UpdateUserAction_MembersInjector(
      Provider<UserActionRepository> userActionRepositoryProvider) {
    this.userActionRepositoryProvider = userActionRepositoryProvider;
  }

  public static MembersInjector<UpdateUserAction> create(
      Provider<UserActionRepository> userActionRepositoryProvider) {
    return new UpdateUserAction_MembersInjector(userActionRepositoryProvider);
  }

  @Override
  public void injectMembers(UpdateUserAction instance) {
    // The provider is queried on each call, so two actions share a repository only if that
    // provider returns the same one.
    injectUserActionRepo(instance, userActionRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.pscore.msging.UpdateUserAction.userActionRepo")
  public static void injectUserActionRepo(UpdateUserAction instance,
      UserActionRepository userActionRepo) {
    // Field is set directly, so userActionRepo must stay non-private and in this package.
    instance.userActionRepo = userActionRepo;
  }
}
