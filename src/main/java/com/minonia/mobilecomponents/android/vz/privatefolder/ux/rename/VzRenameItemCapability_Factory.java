/*
 * Builds VzRenameItemCapability objects for Dagger from a Log and a HomeNavState held in two
 * stored providers. The constructor or create() keeps the providers, get() resolves them on each
 * call, and newInstance() does the construction from values already resolved.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.rename;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzRenameItemCapability_Factory implements Factory<VzRenameItemCapability> {
  private final Provider<Log> logProvider;

  private final Provider<HomeNavState> navStateProvider;

  public VzRenameItemCapability_Factory(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider) {
    this.logProvider = logProvider;
    this.navStateProvider = navStateProvider;
  }

  @Override
  public VzRenameItemCapability get() {
    // Both providers are resolved again on every call, log first, so each new capability gets
    // whatever instances those bindings return at that moment.
    return newInstance(logProvider.get(), navStateProvider.get());
  }

  public static VzRenameItemCapability_Factory create(Provider<Log> logProvider,
      Provider<HomeNavState> navStateProvider) {
    return new VzRenameItemCapability_Factory(logProvider, navStateProvider);
  }

  public static VzRenameItemCapability newInstance(Log log, HomeNavState navState) {
    return new VzRenameItemCapability(log, navState);
  }
}
