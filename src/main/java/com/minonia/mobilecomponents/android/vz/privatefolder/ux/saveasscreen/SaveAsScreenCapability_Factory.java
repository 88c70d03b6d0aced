/*
 * Supplies SaveAsScreenCapability objects to Dagger by combining a HomeNavState and a
 * TopBarActionProvider taken from two stored providers. get() resolves both and delegates to
 * newInstance(), which calls the constructor directly.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.saveasscreen;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveAsScreenCapability_Factory implements Factory<SaveAsScreenCapability> {
  private final Provider<HomeNavState> navStateProvider;

  /**
   * Holds a Provider of TopBarActionProvider, so calling get() on it returns the
   * TopBarActionProvider object itself, which becomes the capability's second argument.
   */
  private final Provider<TopBarActionProvider> topBarActionProviderProvider;

  public SaveAsScreenCapability_Factory(Provider<HomeNavState> navStateProvider,
      Provider<TopBarActionProvider> topBarActionProviderProvider) {
    this.navStateProvider = navStateProvider;
    this.topBarActionProviderProvider = topBarActionProviderProvider;
  }

  @Override
  public SaveAsScreenCapability get() {
    // Navigation state is resolved before the top bar action provider, matching the order of the
    // constructor's arguments.
    return newInstance(navStateProvider.get(), topBarActionProviderProvider.get());
  }

  public static SaveAsScreenCapability_Factory create(Provider<HomeNavState> navStateProvider,
      Provider<TopBarActionProvider> topBarActionProviderProvider) {
    return new SaveAsScreenCapability_Factory(navStateProvider, topBarActionProviderProvider);
  }

  public static SaveAsScreenCapability newInstance(HomeNavState navState,
      TopBarActionProvider topBarActionProvider) {
    return new SaveAsScreenCapability(navState, topBarActionProvider);
  }
}
