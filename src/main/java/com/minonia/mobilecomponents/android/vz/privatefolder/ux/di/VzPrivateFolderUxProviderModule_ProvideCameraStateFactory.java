/*
 * Produces CameraState from a CameraViewModel through the module's provideCameraState. The binding
 * is marked singleton, but get calls the module and the view model provider on every call. One
 * shared camera state exists only when the component caches this factory.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.di;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.state.CameraState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel.CameraViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderUxProviderModule_ProvideCameraStateFactory implements Factory<CameraState> {
  private final VzPrivateFolderUxProviderModule module;

  /**
   * Not read until get runs, so building the factory creates no camera view model.
   */
  private final Provider<CameraViewModel> cameraViewModelProvider;

  public VzPrivateFolderUxProviderModule_ProvideCameraStateFactory(
      VzPrivateFolderUxProviderModule module, Provider<CameraViewModel> cameraViewModelProvider) {
    this.module = module;
    this.cameraViewModelProvider = cameraViewModelProvider;
  }

  @Override
  public CameraState get() {
    // The static helper keeps the null check in one place for both get and direct calls.
    return provideCameraState(module, cameraViewModelProvider.get());
  }

  public static VzPrivateFolderUxProviderModule_ProvideCameraStateFactory create(
      VzPrivateFolderUxProviderModule module, Provider<CameraViewModel> cameraViewModelProvider) {
    return new VzPrivateFolderUxProviderModule_ProvideCameraStateFactory(module, cameraViewModelProvider);
  }

  public static CameraState provideCameraState(VzPrivateFolderUxProviderModule instance,
      CameraViewModel cameraViewModel) {
    // A null camera state from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCameraState(cameraViewModel));
  }
}
