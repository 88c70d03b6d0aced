/*
 * Provides an ActionSheetMenuViewModel under its ViewModel supertype. get passes the provider's
 * instance to the module's bindActionSheetViewModel method and returns that method's non-null
 * result. The binding is unscoped, so each get asks the provider for a view model and calls the
 * module method again.
 */
package com.minonia.mobilecomponents.android.common.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.common.ux.components.actionsheetmenu.actionsheetmenu.ActionSheetMenuViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommonUxLibraryModule_BindActionSheetViewModelFactory implements Factory<ViewModel> {
  private final CommonUxLibraryModule module;

  private final Provider<ActionSheetMenuViewModel> saveAsViewModelProvider;

  public CommonUxLibraryModule_BindActionSheetViewModelFactory(CommonUxLibraryModule module,
      Provider<ActionSheetMenuViewModel> saveAsViewModelProvider) {
    this.module = module;
    this.saveAsViewModelProvider = saveAsViewModelProvider;
  }

  @Override
  public ViewModel get() {
    // The provider is resolved before the module call, so any failure while building the view
    // model surfaces here.
    return bindActionSheetViewModel(module, saveAsViewModelProvider.get());
  }

  public static ViewModel bindActionSheetViewModel(CommonUxLibraryModule instance,
      ActionSheetMenuViewModel saveAsViewModel) {
    // A null from the module method raises NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.bindActionSheetViewModel(saveAsViewModel));
  }

  public static CommonUxLibraryModule_BindActionSheetViewModelFactory create(
      CommonUxLibraryModule module,
      Provider<ActionSheetMenuViewModel> saveAsViewModelProvider) {
    return new CommonUxLibraryModule_BindActionSheetViewModelFactory(module, saveAsViewModelProvider);
  }
}
