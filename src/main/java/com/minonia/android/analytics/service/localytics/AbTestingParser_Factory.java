/*
 * Dagger factory that builds AbTestingParser: get pulls an AbTestingStore from its provider and
 * passes it to newInstance, while create and newInstance let the component build the factory or
 * the parser directly.
 */
package com.minonia.android.analytics.service.localytics;


import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata()
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbTestingParser_Factory implements Factory<AbTestingParser> {
  private final Provider<AbTestingStore> abTestingStoreProvider;

  public AbTestingParser_Factory(Provider<AbTestingStore> abTestingStoreProvider) {
    this.abTestingStoreProvider = abTestingStoreProvider;
  }

  @Override
  public AbTestingParser get() {
    // The provider is asked on every call, so whether parsers share one store depends on how that
    // provider is scoped.
    return newInstance(abTestingStoreProvider.get());
  }

  public static AbTestingParser_Factory create(Provider<AbTestingStore> abTestingStoreProvider) {
    return new AbTestingParser_Factory(abTestingStoreProvider);
  }

  public static AbTestingParser newInstance(AbTestingStore abTestingStore) {
    return new AbTestingParser(abTestingStore);
  }
}
