/*
 * Adapts ContextualMenuCapability_Factory to the ContextualMenuCapability.Factory interface, so
 * callers can create menu capabilities by passing only the four per-call arguments. Both static
 * methods wrap one new adapter in an InstanceFactory, whose provider keeps returning that same
 * adapter.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class ContextualMenuCapability_Factory_Impl implements ContextualMenuCapability.Factory {
  private final ContextualMenuCapability_Factory delegateFactory;

  public ContextualMenuCapability_Factory_Impl(ContextualMenuCapability_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContextualMenuCapability create(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading) {
    return delegateFactory.get(capabilityName, priority, placement, isLeading);
  }

  public static Provider<ContextualMenuCapability.Factory> create(
      ContextualMenuCapability_Factory delegateFactory) {
    return InstanceFactory.create(new ContextualMenuCapability_Factory_Impl(delegateFactory));
  }

  /**
   * Works like create(delegateFactory) but is typed as Dagger's Provider. Each call produces a
   * distinct adapter around the same delegate.
   */
  public static dagger.internal.Provider<ContextualMenuCapability.Factory> createFactoryProvider(
      ContextualMenuCapability_Factory delegateFactory) {
    return InstanceFactory.create(new ContextualMenuCapability_Factory_Impl(delegateFactory));
  }
}
