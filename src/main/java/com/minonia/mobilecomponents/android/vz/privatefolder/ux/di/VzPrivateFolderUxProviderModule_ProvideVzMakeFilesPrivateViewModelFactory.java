/*
 * Binds a MakeFilesPrivateViewModel as a plain ViewModel. get() pulls the concrete instance from
 * the stored Provider and routes it through the module's provideVzMakeFilesPrivateViewModel. That
 * method's result is null-checked before it is returned.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.makeprivate.viewmodel.MakeFilesPrivateViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<MakeFilesPrivateViewModel> makeFilesPrivateViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory(
      VzPrivateFolderUxProviderModule module,
      Provider<MakeFilesPrivateViewModel> makeFilesPrivateViewModelProvider) {
    // Both references are kept as given and neither is checked for null here, so a null module
    // only fails once get() invokes it.
    this.module = module;
    this.makeFilesPrivateViewModelProvider = makeFilesPrivateViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideVzMakeFilesPrivateViewModel(module, makeFilesPrivateViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory create(
      VzPrivateFolderUxProviderModule module,
      Provider<MakeFilesPrivateViewModel> makeFilesPrivateViewModelProvider) {
    // Constructs the factory without calling the provider; the first lookup happens in get().
    return new VzPrivateFolderUxProviderModule_ProvideVzMakeFilesPrivateViewModelFactory(module, makeFilesPrivateViewModelProvider);
  }

  public static ViewModel provideVzMakeFilesPrivateViewModel(
      VzPrivateFolderUxProviderModule instance,
      MakeFilesPrivateViewModel makeFilesPrivateViewModel) {
    // Being static, this lets callers that already hold a MakeFilesPrivateViewModel reach the
    // module method and its null check without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideVzMakeFilesPrivateViewModel(makeFilesPrivateViewModel));
  }
}
