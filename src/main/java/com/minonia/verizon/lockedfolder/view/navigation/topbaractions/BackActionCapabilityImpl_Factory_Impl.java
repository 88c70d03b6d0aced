/*
 * Adapts BackActionCapabilityImpl_Factory to the BackActionCapabilityImpl.Factory interface by
 * forwarding create(...) to the delegate's get(...) with the same four arguments. The static
 * methods wrap one new adapter in an InstanceFactory, so the returned provider hands out that same
 * adapter each time, while every create call still yields a new BackActionCapabilityImpl.
 */
package com.minonia.verizon.lockedfolder.view.navigation.topbaractions;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackActionCapabilityImpl_Factory_Impl implements BackActionCapabilityImpl.Factory {
  private final BackActionCapabilityImpl_Factory delegateFactory;

  public BackActionCapabilityImpl_Factory_Impl(BackActionCapabilityImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
public BackActionCapabilityImpl create(String title, int order,
      NavigationBarPlacement placement, boolean backActionVisible) {
    return delegateFactory.get(title, order, placement, backActionVisible);
  }

  public static Provider<BackActionCapabilityImpl.Factory> create(
      BackActionCapabilityImpl_Factory delegateFactory) {
    return InstanceFactory.create(new BackActionCapabilityImpl_Factory_Impl(delegateFactory));
  }

  // Same body as the static create above; only the declared Provider type differs.
  public static dagger.internal.Provider<BackActionCapabilityImpl.Factory> createFactoryProvider(
      BackActionCapabilityImpl_Factory delegateFactory) {
    return InstanceFactory.create(new BackActionCapabilityImpl_Factory_Impl(delegateFactory));
  }
}
