/*
 * Gives Dagger VzPrivateFolderSettingsCapability objects, each built from a single HomeNavState
 * dependency. The factory stores one provider, resolves it in get(), and passes the value through
 * newInstance() to the constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.settings;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzPrivateFolderSettingsCapability_Factory implements Factory<VzPrivateFolderSettingsCapability> {
  private final Provider<HomeNavState> navStateProvider;

  public VzPrivateFolderSettingsCapability_Factory(Provider<HomeNavState> navStateProvider) {
    this.navStateProvider = navStateProvider;
  }

  @Override
  public VzPrivateFolderSettingsCapability get() {
    // A new capability is created on every call, while the HomeNavState it receives is whatever
    // the provider returns, which may be a shared instance.
    return newInstance(navStateProvider.get());
  }

  public static VzPrivateFolderSettingsCapability_Factory create(
      Provider<HomeNavState> navStateProvider) {
    return new VzPrivateFolderSettingsCapability_Factory(navStateProvider);
  }

  public static VzPrivateFolderSettingsCapability newInstance(HomeNavState navState) {
    return new VzPrivateFolderSettingsCapability(navState);
  }
}
