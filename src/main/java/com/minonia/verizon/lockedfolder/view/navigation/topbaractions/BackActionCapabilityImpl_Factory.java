/*
 * Builds BackActionCapabilityImpl objects that mix values chosen by the caller with dependencies
 * drawn from providers. Unlike the other factories it does not implement Factory, because get()
 * needs a title, an order, a navigation bar placement and a visibility flag at call time. It then
 * adds a logger, an exit handler, a top bar action provider and a move state from the providers.
 * BackActionCapabilityImpl_Factory_Impl wraps this class to expose it through
 * BackActionCapabilityImpl.Factory.
 */
package com.minonia.verizon.lockedfolder.view.navigation.topbaractions;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.ux.capabilities.NavigationBarPlacement;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.topbaractions.TopBarActionProvider;
import com.minonia.verizon.lockedfolder.view.exit.handler.ExitHandler;

import dagger.internal.DaggerGenerated;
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
public final class BackActionCapabilityImpl_Factory {
  private final Provider<Log> logProvider;

  private final Provider<ExitHandler> exitHandlerProvider;

  private final Provider<TopBarActionProvider> topBarActionProvider;

  private final Provider<MoveState> moveStateProvider;

  public BackActionCapabilityImpl_Factory(Provider<Log> logProvider,
      Provider<ExitHandler> exitHandlerProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<MoveState> moveStateProvider) {
    this.logProvider = logProvider;
    this.exitHandlerProvider = exitHandlerProvider;
    this.topBarActionProvider = topBarActionProvider;
    this.moveStateProvider = moveStateProvider;
  }

  // The four caller values come first and the four provider values follow, matching the
  // constructor's parameter order; each call reads every provider again and returns a new object.
  public BackActionCapabilityImpl get(String title, int order,
      NavigationBarPlacement placement, boolean backActionVisible) {
    return newInstance(title, order, placement, backActionVisible, logProvider.get(), exitHandlerProvider.get(), topBarActionProvider.get(), moveStateProvider.get());
  }

  public static BackActionCapabilityImpl_Factory create(Provider<Log> logProvider,
      Provider<ExitHandler> exitHandlerProvider,
      Provider<TopBarActionProvider> topBarActionProvider,
      Provider<MoveState> moveStateProvider) {
    return new BackActionCapabilityImpl_Factory(logProvider, exitHandlerProvider, topBarActionProvider, moveStateProvider);
  }

  // Arguments are matched by position, so any reordering of the provider fields or parameters must
  // be repeated here and in the constructor.
  public static BackActionCapabilityImpl newInstance(String title, int order,
      NavigationBarPlacement placement, boolean backActionVisible, Log log,
      ExitHandler exitHandler, TopBarActionProvider topBarActionProvider,
      MoveState moveState) {
    return new BackActionCapabilityImpl(title, order, placement, backActionVisible, log, exitHandler, topBarActionProvider, moveState);
  }
}
