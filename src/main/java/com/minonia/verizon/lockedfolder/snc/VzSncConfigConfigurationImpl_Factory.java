/*
 * Creates VzSncConfigConfigurationImpl objects. Unlike a typical factory, it hands the Provider
 * for VzSncConfigConfigurable to the constructor instead of a resolved value.
 */
package com.minonia.verizon.lockedfolder.snc;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VzSncConfigConfigurationImpl_Factory implements Factory<VzSncConfigConfigurationImpl> {
  private final Provider<VzSncConfigConfigurable> vzSncConfigConfigurableProvider;

  public VzSncConfigConfigurationImpl_Factory(
      Provider<VzSncConfigConfigurable> vzSncConfigConfigurableProvider) {
    this.vzSncConfigConfigurableProvider = vzSncConfigConfigurableProvider;
  }

  @Override
  public VzSncConfigConfigurationImpl get() {
    // The provider is passed through without calling get(). The constructed object decides when,
    // and how many times, to resolve the configurable.
    return newInstance(vzSncConfigConfigurableProvider);
  }

  public static VzSncConfigConfigurationImpl_Factory create(
      Provider<VzSncConfigConfigurable> vzSncConfigConfigurableProvider) {
    return new VzSncConfigConfigurationImpl_Factory(vzSncConfigConfigurableProvider);
  }

  // Takes a Provider, not a VzSncConfigConfigurable, so direct callers must supply something that
  // yields the configurable on demand.
  public static VzSncConfigConfigurationImpl newInstance(
      Provider<VzSncConfigConfigurable> vzSncConfigConfigurable) {
    return new VzSncConfigConfigurationImpl(vzSncConfigConfigurable);
  }
}
