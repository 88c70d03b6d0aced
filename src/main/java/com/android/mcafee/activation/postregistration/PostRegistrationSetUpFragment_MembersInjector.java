/*
 * Sets four dependencies on a PostRegistrationSetUpFragment through Dagger's MembersInjector
 * contract. The constructor, or the static create method, stores one Provider per dependency.
 * injectMembers then asks each Provider for a value and hands it to the matching static inject
 * method, which assigns it straight to the fragment field named in its InjectedFieldSignature
 * annotation. The order is the view-model factory, the ledger manager, the app state manager and
 * then the feature manager. Because the fields are written directly, they must stay non-private
 * and keep the names and types shown in the annotations.
 */
package com.android.mcafee.activation.postregistration;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;
import com.android.mcafee.ledger.LedgerManager;
import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class PostRegistrationSetUpFragment_MembersInjector implements MembersInjector<PostRegistrationSetUpFragment> {
  /**
   * The stored Providers are asked again on every injectMembers call, so injecting the same
   * fragment twice replaces all four fields with whatever the Providers return at that time.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LedgerManager> ledgerManagerProvider;

  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public PostRegistrationSetUpFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.ledgerManagerProvider = ledgerManagerProvider;
    this.appStateManagerProvider = appStateManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<PostRegistrationSetUpFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LedgerManager> ledgerManagerProvider,
      Provider<AppStateManager> appStateManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new PostRegistrationSetUpFragment_MembersInjector(viewModelFactoryProvider, ledgerManagerProvider, appStateManagerProvider, featureManagerProvider);
  }

  /**
   * Reads each Provider once per call, in a fixed order. If a Provider's get throws, the fields
   * before it are already written and the fields after it stay unset.
   */
  @Override
  public void injectMembers(PostRegistrationSetUpFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMLedgerManager(instance, ledgerManagerProvider.get());
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Static, so other injection code can set this one field without building an injector. The value
   * is stored as passed, with no null check.
   */
  @InjectedFieldSignature("com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment.viewModelFactory")
  public static void injectViewModelFactory(PostRegistrationSetUpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment.mLedgerManager")
  public static void injectMLedgerManager(PostRegistrationSetUpFragment instance,
      LedgerManager mLedgerManager) {
    instance.mLedgerManager = mLedgerManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment.mAppStateManager")
  public static void injectMAppStateManager(PostRegistrationSetUpFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.activation.postregistration.PostRegistrationSetUpFragment.mFeatureManager")
  public static void injectMFeatureManager(PostRegistrationSetUpFragment instance,
      FeatureManager mFeatureManager) {
    instance.mFeatureManager = mFeatureManager;
  }
}
