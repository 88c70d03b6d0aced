/*
 * Exposes a MusicViewModel under the general ViewModel type: get() takes a MusicViewModel from its
 * provider and passes it through the module's provideMusicViewModel, checking that the result is
 * not null.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import androidx.lifecycle.ViewModel;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.musicplayer.viewmodel.MusicViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so the binding is unscoped and nothing here stops each get() from
 * yielding a separate view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory implements Factory<ViewModel> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<MusicViewModel> musicViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory(
      VzPrivateFolderUxProviderModule module, Provider<MusicViewModel> musicViewModelProvider) {
    this.module = module;
    this.musicViewModelProvider = musicViewModelProvider;
  }

  @Override
  public ViewModel get() {
    return provideMusicViewModel(module, musicViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory create(
      VzPrivateFolderUxProviderModule module, Provider<MusicViewModel> musicViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideMusicViewModelFactory(module, musicViewModelProvider);
  }

  /**
   * Returning ViewModel rather than MusicViewModel lets injection sites that ask for the base type
   * receive this instance. A null from the module makes this throw.
   */
  public static ViewModel provideMusicViewModel(VzPrivateFolderUxProviderModule module,
      MusicViewModel musicViewModel) {
    return Preconditions.checkNotNullFromProvides(module.provideMusicViewModel(musicViewModel));
  }
}
