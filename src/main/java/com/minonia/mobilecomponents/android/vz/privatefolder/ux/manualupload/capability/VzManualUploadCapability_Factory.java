/*
 * Supplies VzManualUploadCapability objects to Dagger, each built around one HomeNavState taken
 * from the stored provider. The provider is kept as given and only queried inside get(), so no
 * HomeNavState is requested until a capability is actually built.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.manualupload.capability;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VzManualUploadCapability_Factory implements Factory<VzManualUploadCapability> {
  private final Provider<HomeNavState> navStateProvider;

  public VzManualUploadCapability_Factory(Provider<HomeNavState> navStateProvider) {
    this.navStateProvider = navStateProvider;
  }

  @Override
  public VzManualUploadCapability get() {
    // Each call asks the provider again and constructs a new capability, because this factory
    // keeps no instance of its own.
    return newInstance(navStateProvider.get());
  }

  public static VzManualUploadCapability_Factory create(Provider<HomeNavState> navStateProvider) {
    return new VzManualUploadCapability_Factory(navStateProvider);
  }

  public static VzManualUploadCapability newInstance(HomeNavState navState) {
    return new VzManualUploadCapability(navState);
  }
}
