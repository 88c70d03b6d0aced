/*
 * Creates DvService, the only factory here whose scope metadata names no scope. It passes its two
 * dependencies differently: the DvConfigurable is resolved once per get(), but the DvApi provider
 * itself goes to the DvService constructor. DvService therefore decides when, and how often, to
 * obtain a DvApi.
 */
package com.minonia.mobilecomponents.android.dvapi.apis;

import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DvService_Factory implements Factory<DvService> {
  private final Provider<DvApi> dvApiProvider;

  private final Provider<DvConfigurable> dvConfigurableProvider;

  public DvService_Factory(Provider<DvApi> dvApiProvider,
      Provider<DvConfigurable> dvConfigurableProvider) {
    this.dvApiProvider = dvApiProvider;
    this.dvConfigurableProvider = dvConfigurableProvider;
  }

  @Override
  public DvService get() {
    // dvApiProvider is passed without calling get(), so a failure while building a DvApi does not
    // surface here.
    return newInstance(dvApiProvider, dvConfigurableProvider.get());
  }

  public static DvService_Factory create(Provider<DvApi> dvApiProvider,
      Provider<DvConfigurable> dvConfigurableProvider) {
    return new DvService_Factory(dvApiProvider, dvConfigurableProvider);
  }

  public static DvService newInstance(Provider<DvApi> dvApiProvider,
      DvConfigurable dvConfigurable) {
    return new DvService(dvApiProvider, dvConfigurable);
  }
}
