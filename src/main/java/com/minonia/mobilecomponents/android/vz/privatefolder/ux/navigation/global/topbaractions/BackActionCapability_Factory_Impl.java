/*
 * Adapts BackActionCapability_Factory to the BackActionCapability.Factory interface, so callers
 * can request capabilities by passing only the four per-call arguments. Both static methods wrap a
 * new adapter in an InstanceFactory, whose provider then hands back that same adapter on every
 * get().
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class BackActionCapability_Factory_Impl implements BackActionCapability.Factory {
  private final BackActionCapability_Factory delegateFactory;

  public BackActionCapability_Factory_Impl(BackActionCapability_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BackActionCapability create(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading) {
    return delegateFactory.get(capabilityName, priority, placement, isLeading);
  }

  public static Provider<BackActionCapability.Factory> create(
      BackActionCapability_Factory delegateFactory) {
    return InstanceFactory.create(new BackActionCapability_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same as create(delegateFactory) but is typed as Dagger's own Provider. Each call
   * wraps a separate adapter around the given delegate.
   */
  public static dagger.internal.Provider<BackActionCapability.Factory> createFactoryProvider(
      BackActionCapability_Factory delegateFactory) {
    return InstanceFactory.create(new BackActionCapability_Factory_Impl(delegateFactory));
  }
}
