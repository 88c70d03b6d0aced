/*
 * Assembles ExitHelper objects for Dagger from a logger, the move state, the home navigation
 * state, the multi-select state and the global navigation helper. The providers are kept unchanged
 * and resolved only in get(). get() forwards the five values to newInstance, which passes them on
 * to the ExitHelper constructor. The argument order (log, move state, nav state, multi-select
 * state, helper) is the same in the constructor, create(), get() and newInstance(), and it must
 * keep matching the ExitHelper constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.exit;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.global.GlobalNavigationHelper;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This annotation records the Singleton scope as metadata only. get() below still builds a fresh
 * ExitHelper each time it is called.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ExitHelper_Factory implements Factory<ExitHelper> {
  private final Provider<Log> logProvider;

  private final Provider<MoveState> moveStateProvider;

  private final Provider<HomeNavState> navStateProvider;

  private final Provider<MultiSelectState> multiSelectStateProvider;

  private final Provider<GlobalNavigationHelper> globalNavHelperProvider;

  public ExitHelper_Factory(
      Provider<Log> logProvider,
      Provider<MoveState> moveStateProvider,
      Provider<HomeNavState> navStateProvider,
      Provider<MultiSelectState> multiSelectStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider) {
    this.logProvider = logProvider;
    this.moveStateProvider = moveStateProvider;
    this.navStateProvider = navStateProvider;
    this.multiSelectStateProvider = multiSelectStateProvider;
    this.globalNavHelperProvider = globalNavHelperProvider;
  }

  @Override
  public ExitHelper get() {
    // Arguments are evaluated left to right, so a provider that throws stops every later provider
    // from being queried.
    return newInstance(logProvider.get(), moveStateProvider.get(), navStateProvider.get(), multiSelectStateProvider.get(), globalNavHelperProvider.get());
  }

  public static ExitHelper_Factory create(Provider<Log> logProvider,
      Provider<MoveState> moveStateProvider, Provider<HomeNavState> navStateProvider,
      Provider<MultiSelectState> multiSelectStateProvider,
      Provider<GlobalNavigationHelper> globalNavHelperProvider) {
    return new ExitHelper_Factory(logProvider, moveStateProvider, navStateProvider, multiSelectStateProvider, globalNavHelperProvider);
  }

  /**
   * Can be called directly when the five dependencies are already at hand. It adds no checks and
   * simply forwards them to the constructor.
   */
  public static ExitHelper newInstance(Log log, MoveState moveState, HomeNavState navState,
      MultiSelectState multiSelectState, GlobalNavigationHelper globalNavHelper) {
    return new ExitHelper(log, moveState, navState, multiSelectState, globalNavHelper);
  }
}
