/*
 * Creates SipModuleService from a log, a name string, a SipService and Android Resources. get()
 * resolves the four providers in constructor order and passes them to newInstance. Despite the
 * Singleton scope recorded on the class, each get() returns a new SipModuleService, so sharing is
 * left to whoever holds this factory.
 */
package com.minonia.android.analytics.service.sip;

import android.content.res.Resources;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SipModuleService_Factory implements Factory<SipModuleService> {
  private final Provider<Log> logProvider;

  /**
   * Resolved again on every get(), so the name can differ between instances if the provider's
   * value changes.
   */
  private final Provider<String> nameProvider;

  private final Provider<SipService> sipServiceProvider;

  private final Provider<Resources> resourcesProvider;

  public SipModuleService_Factory(Provider<Log> logProvider, Provider<String> nameProvider,
      Provider<SipService> sipServiceProvider, Provider<Resources> resourcesProvider) {
    this.logProvider = logProvider;
    this.nameProvider = nameProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SipModuleService get() {
    return newInstance(logProvider.get(), nameProvider.get(), sipServiceProvider.get(), resourcesProvider.get());
  }

  public static SipModuleService_Factory create(Provider<Log> logProvider,
      Provider<String> nameProvider, Provider<SipService> sipServiceProvider,
      Provider<Resources> resourcesProvider) {
    return new SipModuleService_Factory(logProvider, nameProvider, sipServiceProvider, resourcesProvider);
  }

  public static SipModuleService newInstance(Log log, String name, SipService sipService,
      Resources resources) {
    return new SipModuleService(log, name, sipService, resources);
  }
}
