/*
 * Creates SuggestedUploadsAllViewCapability objects from two providers, a HomeNavState and a
 * TopBarActionProvider. create stores the providers, and get resolves both in the order of the
 * capability's constructor. It then delegates to newInstance, which calls that constructor
 * directly.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.all;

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
public final class SuggestedUploadsAllViewCapability_Factory implements Factory<SuggestedUploadsAllViewCapability> {
  private final Provider<HomeNavState> navStateProvider;

  /**
   * The field holds a Provider<TopBarActionProvider>, so its get returns the TopBarActionProvider
   * object itself rather than a top-bar action.
   */
  private final Provider<TopBarActionProvider> topBarActionProvider;

  public SuggestedUploadsAllViewCapability_Factory(Provider<HomeNavState> navStateProvider,
      Provider<TopBarActionProvider> topBarActionProvider) {
    this.navStateProvider = navStateProvider;
    this.topBarActionProvider = topBarActionProvider;
  }

  @Override
  public SuggestedUploadsAllViewCapability get() {
    // Each call builds a new capability. Whether it shares its HomeNavState with other objects
    // depends on how that provider is scoped.
    return newInstance(navStateProvider.get(), topBarActionProvider.get());
  }

  public static SuggestedUploadsAllViewCapability_Factory create(
      Provider<HomeNavState> navStateProvider,
      Provider<TopBarActionProvider> topBarActionProvider) {
    return new SuggestedUploadsAllViewCapability_Factory(navStateProvider, topBarActionProvider);
  }

  public static SuggestedUploadsAllViewCapability newInstance(HomeNavState navState,
      TopBarActionProvider topBarActionProvider) {
    return new SuggestedUploadsAllViewCapability(navState, topBarActionProvider);
  }
}
