/*
 * Assigns mFeatureManager on an IdentityMoniterEmailsListViewModel built elsewhere. injectMembers
 * reads the provider at call time and delegates to the static setter, which the factory also uses
 * right after construction.
 */
package com.android.mcafee.identity.ui.viewmodel;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityMoniterEmailsListViewModel_MembersInjector implements MembersInjector<IdentityMoniterEmailsListViewModel> {
  private final Provider<FeatureManager> featureManagerProvider;

  public IdentityMoniterEmailsListViewModel_MembersInjector(
      Provider<FeatureManager> featureManagerProvider) {
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<IdentityMoniterEmailsListViewModel> create(
      Provider<FeatureManager> featureManagerProvider) {
    return new IdentityMoniterEmailsListViewModel_MembersInjector(featureManagerProvider);
  }

  @Override
  public void injectMembers(IdentityMoniterEmailsListViewModel instance) {
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Writes the value directly, null included. The annotation names the target field, which must be
   * reachable from this package for the assignment to compile.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.viewmodel.IdentityMoniterEmailsListViewModel.mFeatureManager")
  public static void injectMFeatureManager(IdentityMoniterEmailsListViewModel instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
