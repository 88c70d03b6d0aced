/*
 * Builds CloseActionCapability objects from four caller-supplied values (name, priority, bar
 * placement, leading flag) plus three injected ones: a logger, the TopBarActionProvider and the
 * MultiSelectState. The providers are stored as given and resolved only when get() runs. The class
 * takes extra arguments in get(), so it is reached through CloseActionCapability_Factory_Impl
 * rather than through Dagger's Factory interface.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CloseActionCapability_Factory {
  private final Provider<Log> logProvider;

  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<MultiSelectState> multiSelectStateProvider;

  public CloseActionCapability_Factory(
      Provider<Log> logProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<MultiSelectState> multiSelectStateProvider) {
    this.logProvider = logProvider;
    this.topBarActionProvider = topBarActionProvider;
    this.multiSelectStateProvider = multiSelectStateProvider;
  }

  /**
   * Example: get("close", 5, placement, false) constructs a capability with ("close", 5,
   * placement, false, log, topBarActionProvider, multiSelectState). The last three values are
   * taken from their providers during this call, so each capability receives whatever the
   * providers return at that moment.
   */
  public CloseActionCapability get(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading) {
    return newInstance(capabilityName, priority, placement, isLeading, logProvider.get(), topBarActionProvider.get(), multiSelectStateProvider.get());
  }

  public static CloseActionCapability_Factory create(Provider<Log> logProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<MultiSelectState> multiSelectStateProvider) {
    return new CloseActionCapability_Factory(logProvider, topBarActionProvider, multiSelectStateProvider);
  }

  public static CloseActionCapability newInstance(String capabilityName, int priority,
      NavigationBarPlacement placement, boolean isLeading, Log log,
      TopBarActionProvider topBarActionProvider, MultiSelectState multiSelectState) {
    return new CloseActionCapability(capabilityName, priority, placement, isLeading, log, topBarActionProvider, multiSelectState);
  }
}
