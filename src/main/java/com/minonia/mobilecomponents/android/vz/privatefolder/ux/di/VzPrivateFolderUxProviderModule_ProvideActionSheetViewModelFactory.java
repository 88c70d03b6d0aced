/*
 * Exposes ActionSheetViewModel as a plain ViewModel by passing the concrete view model from its
 * provider to the module's provideActionSheetViewModel. The binding is unscoped, so each get call
 * obtains a view model from the provider and calls the module again.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel.ActionSheetViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<ActionSheetViewModel> actionSheetViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<ActionSheetViewModel> actionSheetViewModelProvider) {
    this.module = module;
    this.actionSheetViewModelProvider = actionSheetViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is queried on each call, so two gets can yield two view model instances if that
    // provider is unscoped.
    return provideActionSheetViewModel(module, actionSheetViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<ActionSheetViewModel> actionSheetViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideActionSheetViewModelFactory(module, actionSheetViewModelProvider);
  }

  public static ViewModel provideActionSheetViewModel(VzPrivateFolderUxProviderModule instance,
      ActionSheetViewModel actionSheetViewModel) {
    // The module's result is checked here, and a null return throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideActionSheetViewModel(actionSheetViewModel));
  }
}
