/*
 * Dagger factory that builds a VzPrivateFolderAllContentCapability from a HomeNavState, a
 * TopBarActionProvider and a Log. The constructor and create() only store the three Providers, and
 * each get() resolves all three and passes them to newInstance().
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.content;

import com.minonia.android.util.Log;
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
public final class VzPrivateFolderAllContentCapability_Factory implements Factory<VzPrivateFolderAllContentCapability> {
  private final Provider<HomeNavState> navStateProvider;

  /**
   * Holds a javax.inject Provider whose value is itself a TopBarActionProvider, so get() unwraps
   * one level and the capability receives the TopBarActionProvider object.
   */
  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<Log> logProvider;

  public VzPrivateFolderAllContentCapability_Factory(Provider<HomeNavState> navStateProvider,
      Provider<TopBarActionProvider> topBarActionProvider, Provider<Log> logProvider) {
    this.navStateProvider = navStateProvider;
    this.topBarActionProvider = topBarActionProvider;
    this.logProvider = logProvider;
  }

  @Override
  public VzPrivateFolderAllContentCapability get() {
    // Resolves the Providers left to right, navigation state first and Log last, and constructs a
    // new capability on every call because this factory keeps no instance.
    return newInstance(navStateProvider.get(), topBarActionProvider.get(), logProvider.get());
  }

  public static VzPrivateFolderAllContentCapability_Factory create(
      Provider<HomeNavState> navStateProvider, Provider<TopBarActionProvider> topBarActionProvider,
      Provider<Log> logProvider) {
    return new VzPrivateFolderAllContentCapability_Factory(navStateProvider, topBarActionProvider, logProvider);
  }

  public static VzPrivateFolderAllContentCapability newInstance(HomeNavState navState,
      TopBarActionProvider topBarActionProvider, Log log) {
    return new VzPrivateFolderAllContentCapability(navState, topBarActionProvider, log);
  }
}
