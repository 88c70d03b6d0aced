/*
 * Sets the repository and user info fields of a constructed ActionAddAsset. injectMembers takes
 * one value from each stored provider and writes it through a static helper, and each helper can
 * also be used alone. The helper and the target field are called repository, while the provider
 * field keeps the einsteinRepositoryProvider name.
 */
package com.zenrivio.dws.action;

import com.android.mcafee.providers.UserInfoProvider;
import com.zenrivio.dws.einstein.EinsteinRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ActionAddAsset_MembersInjector implements MembersInjector<ActionAddAsset> {
  private final Provider<EinsteinRepository> einsteinRepositoryProvider;

  private final Provider<UserInfoProvider> userInfoProviderProvider;

  public ActionAddAsset_MembersInjector(Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    this.einsteinRepositoryProvider = einsteinRepositoryProvider;
    this.userInfoProviderProvider = userInfoProviderProvider;
  }

  public static MembersInjector<ActionAddAsset> create(
      Provider<EinsteinRepository> einsteinRepositoryProvider,
      Provider<UserInfoProvider> userInfoProviderProvider) {
    return new ActionAddAsset_MembersInjector(einsteinRepositoryProvider, userInfoProviderProvider);
  }

  @Override
  public void injectMembers(ActionAddAsset instance) {
    // The repository is set first, so an exception from its provider leaves userInfoProvider
    // unassigned.
    injectRepository(instance, einsteinRepositoryProvider.get());
    injectUserInfoProvider(instance, userInfoProviderProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionAddAsset.repository")
  public static void injectRepository(ActionAddAsset instance, EinsteinRepository repository) {
    // The target field is written directly, so it must be visible outside ActionAddAsset's private
    // scope.
    instance.repository = repository;
  }

  @InjectedFieldSignature("com.zenrivio.dws.action.ActionAddAsset.userInfoProvider")
  public static void injectUserInfoProvider(ActionAddAsset instance,
      UserInfoProvider userInfoProvider) {
    // The field named userInfoProvider receives the value held in userInfoProviderProvider, with
    // no null check.
    instance.userInfoProvider = userInfoProvider;
  }
}
