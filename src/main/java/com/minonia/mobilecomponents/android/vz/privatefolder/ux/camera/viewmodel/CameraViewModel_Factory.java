/*
 * Dagger factory that builds a CameraViewModel from a Log and a HomeNavState, each fetched from
 * its own Provider only when get() runs, so neither dependency is resolved when the factory is
 * constructed.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.camera.viewmodel;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records Singleton scope for the binding, but get() below keeps no instance itself and constructs
 * a fresh CameraViewModel on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  private final Provider<Log> logProvider;

  private final Provider<HomeNavState> navStateProvider;

  public CameraViewModel_Factory(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
  }

  @Override
  public CameraViewModel get() {
    // Java evaluates arguments left to right, so the Log provider is queried before the
    // navigation-state provider.
    return newInstance(logProvider.get(), navStateProvider.get());
  }

  public static CameraViewModel_Factory create(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider) {
    return new CameraViewModel_Factory(logProvider, navStateProvider);
  }

  public static CameraViewModel newInstance(Log log, HomeNavState navState) {
    return new CameraViewModel(log, navState);
  }
}
