/*
 * Supplies MoveState objects for injection: each get() takes a MoveViewModel from its provider,
 * hands it to the module's provideMoveState, and rejects a null result before returning it.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.viewmodel.MoveViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope here is only a recorded marker and this class keeps no instance, so a single
 * shared MoveState depends on whatever holds this factory caching it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideMoveStateFactory implements Factory<MoveState> {
  private final VzPrivateFolderUxProviderModule module;

  private final Provider<MoveViewModel> moveViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideMoveStateFactory(
      VzPrivateFolderUxProviderModule module, Provider<MoveViewModel> moveViewModelProvider) {
    this.module = module;
    this.moveViewModelProvider = moveViewModelProvider;
  }

  @Override
  public MoveState get() {
    // The view model is obtained before the module runs, so a failure in its provider surfaces
    // without the module being called.
    return provideMoveState(module, moveViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideMoveStateFactory create(
      VzPrivateFolderUxProviderModule module, Provider<MoveViewModel> moveViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideMoveStateFactory(module, moveViewModelProvider);
  }

  public static MoveState provideMoveState(VzPrivateFolderUxProviderModule module,
      MoveViewModel moveViewModel) {
    return Preconditions.checkNotNullFromProvides(module.provideMoveState(moveViewModel));
  }
}
