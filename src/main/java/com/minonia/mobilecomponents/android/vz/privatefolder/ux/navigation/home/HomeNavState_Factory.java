/*
 * Builds HomeNavState objects for a Dagger graph by taking a Log and a RootNavState from two
 * providers and handing them to the constructor. Callers get the factory from create and call get
 * for each instance, while newInstance takes ready values without any provider.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.root.RootNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeNavState_Factory implements Factory<HomeNavState> {
  private final Provider<Log> logProvider;

  private final Provider<RootNavState> rootNavStateProvider;

  public HomeNavState_Factory(Provider<Log> logProvider,
      Provider<RootNavState> rootNavStateProvider) {
    this.logProvider = logProvider;
    this.rootNavStateProvider = rootNavStateProvider;
  }

  @Override
  public HomeNavState get() {
    // Each call yields a new object, since no instance is cached here despite the recorded
    // Singleton scope; the log is fetched before the root state.
    return newInstance(logProvider.get(), rootNavStateProvider.get());
  }

  public static HomeNavState_Factory create(Provider<Log> logProvider,
      Provider<RootNavState> rootNavStateProvider) {
    return new HomeNavState_Factory(logProvider, rootNavStateProvider);
  }

  public static HomeNavState newInstance(Log log, RootNavState rootNavState) {
    return new HomeNavState(log, rootNavState);
  }
}
