/*
 * Fills the injectable fields of a BreachesEmailsListBottomSheet from two providers, one for a
 * ViewModelProvider.Factory and one for a FeatureManager. The constructor or create stores the
 * providers. Each injectMembers call pulls one value from each provider and hands it to the
 * matching static setter, which writes the field directly. The static setters can also be called
 * on their own to set a single field.
 */
package com.android.mcafee.identity.ui.fragments;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.features.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BreachesEmailsListBottomSheet_MembersInjector implements MembersInjector<BreachesEmailsListBottomSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public BreachesEmailsListBottomSheet_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<BreachesEmailsListBottomSheet> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new BreachesEmailsListBottomSheet_MembersInjector(viewModelFactoryProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(BreachesEmailsListBottomSheet instance) {
    // Each call asks the providers again, so injecting twice stores whatever the providers return
    // the second time. No null check is made before storing.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet.viewModelFactory")
  public static void injectViewModelFactory(BreachesEmailsListBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.android.mcafee.identity.ui.fragments.BreachesEmailsListBottomSheet.featureManager")
  public static void injectFeatureManager(BreachesEmailsListBottomSheet instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
