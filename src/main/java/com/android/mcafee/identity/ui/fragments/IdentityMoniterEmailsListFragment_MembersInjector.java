/*
 * Injects the view-model factory and the feature manager into an IdentityMoniterEmailsListFragment
 * through the Dagger library. One provider is kept per field. injectMembers reads both providers
 * in turn and passes each value to its own static setter, and either setter can be used alone.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class IdentityMoniterEmailsListFragment_MembersInjector implements MembersInjector<IdentityMoniterEmailsListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Neither provider is called or checked here; a null provider fails only when injectMembers
   * reaches its get call.
   */
  public IdentityMoniterEmailsListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<IdentityMoniterEmailsListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new IdentityMoniterEmailsListFragment_MembersInjector(viewModelFactoryProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(IdentityMoniterEmailsListFragment instance) {
    // The factory is fetched and stored before the feature manager is fetched, so if the
    // feature-manager provider throws, viewModelFactory is already set and featureManager keeps
    // its old value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment.viewModelFactory")
  public static void injectViewModelFactory(IdentityMoniterEmailsListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Replaces the fragment's featureManager with the given object, null included.
   */
  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.IdentityMoniterEmailsListFragment.featureManager")
  public static void injectFeatureManager(IdentityMoniterEmailsListFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
