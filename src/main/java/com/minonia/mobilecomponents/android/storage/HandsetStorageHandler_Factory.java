/*
 * Dagger factory that assembles a HandsetStorageHandler from Android Resources and five handset
 * storage strategies: HTC, Samsung, Sony, other and official. get resolves all six providers and
 * calls the constructor. The constructor also reads the read-only secondary storage flag from
 * Resources, so that flag is fixed for the life of each handler built here.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded as metadata; get still constructs a new handler on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageHandler_Factory implements Factory<HandsetStorageHandler> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<HandsetStorageHtc> handsetStorageHtcProvider;

  private final Provider<HandsetStorageSamsung> handsetStorageSamsungProvider;

  private final Provider<HandsetStorageSony> handsetStorageSonyProvider;

  private final Provider<HandsetStorageOther> handsetStorageOtherProvider;

  private final Provider<HandsetStorageOfficial> handsetStorageOfficialProvider;

  /**
   * Only providers are stored; no handset strategy is created until get runs.
   */
  public HandsetStorageHandler_Factory(Provider<Resources> resourcesProvider,
      Provider<HandsetStorageHtc> handsetStorageHtcProvider,
      Provider<HandsetStorageSamsung> handsetStorageSamsungProvider,
      Provider<HandsetStorageSony> handsetStorageSonyProvider,
      Provider<HandsetStorageOther> handsetStorageOtherProvider,
      Provider<HandsetStorageOfficial> handsetStorageOfficialProvider) {
    this.resourcesProvider = resourcesProvider;
    this.handsetStorageHtcProvider = handsetStorageHtcProvider;
    this.handsetStorageSamsungProvider = handsetStorageSamsungProvider;
    this.handsetStorageSonyProvider = handsetStorageSonyProvider;
    this.handsetStorageOtherProvider = handsetStorageOtherProvider;
    this.handsetStorageOfficialProvider = handsetStorageOfficialProvider;
  }

  @Override
  public HandsetStorageHandler get() {
    // Resolves all six providers, though each handler query consults only some of them. HTC,
    // Samsung and Sony are checked in that order and other is the fallback. Official serves only
    // read-write requests, and only when the read-only flag is set.
    return newInstance(resourcesProvider.get(), handsetStorageHtcProvider.get(), handsetStorageSamsungProvider.get(), handsetStorageSonyProvider.get(), handsetStorageOtherProvider.get(), handsetStorageOfficialProvider.get());
  }

  /**
   * Stores the six providers for later use by get.
   */
  public static HandsetStorageHandler_Factory create(Provider<Resources> resourcesProvider,
      Provider<HandsetStorageHtc> handsetStorageHtcProvider,
      Provider<HandsetStorageSamsung> handsetStorageSamsungProvider,
      Provider<HandsetStorageSony> handsetStorageSonyProvider,
      Provider<HandsetStorageOther> handsetStorageOtherProvider,
      Provider<HandsetStorageOfficial> handsetStorageOfficialProvider) {
    return new HandsetStorageHandler_Factory(resourcesProvider, handsetStorageHtcProvider, handsetStorageSamsungProvider, handsetStorageSonyProvider, handsetStorageOtherProvider, handsetStorageOfficialProvider);
  }

  /**
   * Direct construction. The handler reads the resource flag here, so Resources must be usable
   * when this is called.
   */
  public static HandsetStorageHandler newInstance(Resources resources,
      HandsetStorageHtc handsetStorageHtc, HandsetStorageSamsung handsetStorageSamsung,
      HandsetStorageSony handsetStorageSony, HandsetStorageOther handsetStorageOther,
      HandsetStorageOfficial handsetStorageOfficial) {
    return new HandsetStorageHandler(resources, handsetStorageHtc, handsetStorageSamsung, handsetStorageSony, handsetStorageOther, handsetStorageOfficial);
  }
}
