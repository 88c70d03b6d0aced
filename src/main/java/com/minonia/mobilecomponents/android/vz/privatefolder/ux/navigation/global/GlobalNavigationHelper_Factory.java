/*
 * Supplies GlobalNavigationHelper objects for Dagger from a logger, Android Resources and the
 * CapabilityManager service. The three providers are stored unchanged and only resolved inside
 * get(). get() hands their values to newInstance and so to the helper's constructor, in that same
 * order.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global;

import android.content.res.Resources;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * get() constructs a new helper on every call. The Singleton scope recorded here is metadata, not
 * caching done by this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GlobalNavigationHelper_Factory implements Factory<GlobalNavigationHelper> {
  private final Provider<Log> logProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<CapabilityManager> capabilityManagerProvider;

  public GlobalNavigationHelper_Factory(
      Provider<Log> logProvider,
      Provider<Resources> resourcesProvider,
      Provider<CapabilityManager> capabilityManagerProvider) {
    this.logProvider = logProvider;
    this.resourcesProvider = resourcesProvider;
    this.capabilityManagerProvider = capabilityManagerProvider;
  }

  @Override
  public GlobalNavigationHelper get() {
    // Each provider is queried once per call, in argument order: log, resources, capability
    // manager.
    return newInstance(logProvider.get(), resourcesProvider.get(), capabilityManagerProvider.get());
  }

  public static GlobalNavigationHelper_Factory create(Provider<Log> logProvider,
      Provider<Resources> resourcesProvider,
      Provider<CapabilityManager> capabilityManagerProvider) {
    return new GlobalNavigationHelper_Factory(logProvider, resourcesProvider, capabilityManagerProvider);
  }

  public static GlobalNavigationHelper newInstance(Log log, Resources resources,
      CapabilityManager capabilityManager) {
    return new GlobalNavigationHelper(log, resources, capabilityManager);
  }
}
