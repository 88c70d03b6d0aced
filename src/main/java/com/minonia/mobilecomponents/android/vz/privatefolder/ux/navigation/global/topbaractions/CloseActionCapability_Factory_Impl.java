/*
 * Adapts CloseActionCapability_Factory to the CloseActionCapability.Factory interface, so callers
 * pass only the four per-call arguments. Both static methods wrap one new adapter in an
 * InstanceFactory, and that factory returns the same adapter each time it is asked.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class CloseActionCapability_Factory_Impl implements CloseActionCapability.Factory {
  private final CloseActionCapability_Factory delegateFactory;

  public CloseActionCapability_Factory_Impl(CloseActionCapability_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CloseActionCapability create(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading) {
    return delegateFactory.get(capabilityName, priority, placement, isLeading);
  }

  public static Provider<CloseActionCapability.Factory> create(
      CloseActionCapability_Factory delegateFactory) {
    return InstanceFactory.create(new CloseActionCapability_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create(delegateFactory) but is typed as Dagger's Provider. Each call
   * builds its own adapter over the shared delegate.
   */
  public static dagger.internal.Provider<CloseActionCapability.Factory> createFactoryProvider(
      CloseActionCapability_Factory delegateFactory) {
    return InstanceFactory.create(new CloseActionCapability_Factory_Impl(delegateFactory));
  }
}
