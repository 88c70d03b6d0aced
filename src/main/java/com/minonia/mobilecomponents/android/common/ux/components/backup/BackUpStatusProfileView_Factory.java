/*
 * Dagger factory for BackUpStatusProfileView: get() asks the view-model provider for a
 * BackUpStatusViewModel and passes it to newInstance, which calls the view's constructor, while
 * create wraps the provider for a generated component.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup;

import com.minonia.mobilecomponents.android.common.ux.components.backup.model.BackUpStatusViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackUpStatusProfileView_Factory implements Factory<BackUpStatusProfileView> {
  private final Provider<BackUpStatusViewModel> backUpStatusViewModelProvider;

  public BackUpStatusProfileView_Factory(
      Provider<BackUpStatusViewModel> backUpStatusViewModelProvider) {
    this.backUpStatusViewModelProvider = backUpStatusViewModelProvider;
  }

  @Override
  public BackUpStatusProfileView get() {
    // The provider is asked on every get(), so whether views share one view model follows that
    // provider's binding.
    return newInstance(backUpStatusViewModelProvider.get());
  }

  public static BackUpStatusProfileView_Factory create(
      Provider<BackUpStatusViewModel> backUpStatusViewModelProvider) {
    return new BackUpStatusProfileView_Factory(backUpStatusViewModelProvider);
  }

  // Builds the view with no provider involved when a view model is already at hand.
  public static BackUpStatusProfileView newInstance(
      BackUpStatusViewModel backUpStatusViewModel) {
    return new BackUpStatusProfileView(backUpStatusViewModel);
  }
}
