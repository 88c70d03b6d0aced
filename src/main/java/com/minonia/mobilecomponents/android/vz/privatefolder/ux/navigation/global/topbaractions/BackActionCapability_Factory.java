/*
 * Builds BackActionCapability objects that mix per-call values with injected ones. The caller
 * supplies the capability name, priority, bar placement and leading flag, while the logger,
 * TopBarActionProvider and MoveState come from stored providers. The class does not implement
 * Dagger's Factory interface, because its get() needs those four extra arguments.
 * BackActionCapability_Factory_Impl exposes it to callers through BackActionCapability.Factory
 * instead.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class BackActionCapability_Factory {
  private final Provider<Log> logProvider;

  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<MoveState> moveStateProvider;

  public BackActionCapability_Factory(
      Provider<Log> logProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<MoveState> moveStateProvider) {
    this.logProvider = logProvider;
    this.topBarActionProvider = topBarActionProvider;
    this.moveStateProvider = moveStateProvider;
  }

  /**
   * Example: get("back", 10, placement, true) constructs a capability with ("back", 10, placement,
   * true, log, topBarActionProvider, moveState). The three injected values are fetched from their
   * providers on this call.
   */
  public BackActionCapability get(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading) {
    return newInstance(capabilityName, priority, placement, isLeading, logProvider.get(), topBarActionProvider.get(), moveStateProvider.get());
  }

  public static BackActionCapability_Factory create(Provider<Log> logProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<MoveState> moveStateProvider) {
    return new BackActionCapability_Factory(logProvider, topBarActionProvider, moveStateProvider);
  }

  public static BackActionCapability newInstance(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading, Log log,
      TopBarActionProvider topBarActionProvider, MoveState moveState) {
    return new BackActionCapability(capabilityName, priority, placement, isLeading, log, topBarActionProvider, moveState);
  }
}
