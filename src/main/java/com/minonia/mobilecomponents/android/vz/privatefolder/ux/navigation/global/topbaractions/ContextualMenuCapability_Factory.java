/*
 * Builds ContextualMenuCapability objects from four caller-given values (name, priority,
 * placement, leading flag) plus one TopBarActionProvider taken from the stored provider. Unlike
 * the back and close capability factories, it injects no logger and no state object.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions;

import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ContextualMenuCapability_Factory {
  private final Provider<TopBarActionProvider> topBarActionProvider;

  public ContextualMenuCapability_Factory(
      Provider<TopBarActionProvider> topBarActionProvider) {
    this.topBarActionProvider = topBarActionProvider;
  }

  /**
   * Example: get("menu", 3, placement, false) constructs a capability with ("menu", 3, placement,
   * false, topBarActionProvider). The provider is queried once per call.
   */
  public ContextualMenuCapability get(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading) {
    return newInstance(capabilityName, priority, placement, isLeading, topBarActionProvider.get());
  }

  public static ContextualMenuCapability_Factory create(
      Provider<TopBarActionProvider> topBarActionProvider) {
    return new ContextualMenuCapability_Factory(topBarActionProvider);
  }

  public static ContextualMenuCapability newInstance(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading,
      TopBarActionProvider topBarActionProvider) {
    return new ContextualMenuCapability(capabilityName, priority, placement, isLeading, topBarActionProvider);
  }
}
