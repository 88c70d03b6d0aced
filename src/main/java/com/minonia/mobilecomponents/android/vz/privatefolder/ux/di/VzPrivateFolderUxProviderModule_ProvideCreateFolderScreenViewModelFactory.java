/*
 * Exposes CreateFolderViewModel under the base ViewModel type by passing it through the module's
 * provideCreateFolderScreenViewModel. The binding is unscoped: each get call fetches a view model
 * from the provider and invokes the module again. Whether instances are reused is left to the
 * provider and to whoever stores the result.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.createfolder.viewmodel.CreateFolderViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Queried only inside get, so creating this factory does not construct the view model.
   */
  private final Provider<CreateFolderViewModel> createFolderViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<CreateFolderViewModel> createFolderViewModelProvider) {
    this.module = module;
    this.createFolderViewModelProvider = createFolderViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideCreateFolderScreenViewModel(module, createFolderViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<CreateFolderViewModel> createFolderViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideCreateFolderScreenViewModelFactory(module, createFolderViewModelProvider);
  }

  public static ViewModel provideCreateFolderScreenViewModel(VzPrivateFolderUxProviderModule instance,
      CreateFolderViewModel createFolderViewModel) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateFolderScreenViewModel(createFolderViewModel));
  }
}
