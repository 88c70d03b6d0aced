/*
 * Builds SuggestedUploadCardCapability objects for Dagger from three providers: the home
 * navigation state, the move state and the multi-select state. The component calls create once to
 * keep the providers. Then it calls get whenever it needs an instance; get pulls one value from
 * each provider and hands the three to newInstance, which runs the constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.move.state.MoveState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.multiselect.state.MultiSelectState;
import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding as unscoped, so nothing here or in the component caches
 * the capability between requests.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuggestedUploadCardCapability_Factory implements Factory<SuggestedUploadCardCapability> {
  private final Provider<HomeNavState> navStateProvider;

  private final Provider<MoveState> moveStateProvider;

  private final Provider<MultiSelectState> multiSelectStateProvider;

  public SuggestedUploadCardCapability_Factory(Provider<HomeNavState> navStateProvider,
      Provider<MoveState> moveStateProvider, Provider<MultiSelectState> multiSelectStateProvider) {
    this.navStateProvider = navStateProvider;
    this.moveStateProvider = moveStateProvider;
    this.multiSelectStateProvider = multiSelectStateProvider;
  }

  @Override
  public SuggestedUploadCardCapability get() {
    // Providers are read in constructor-parameter order on every call, and the factory keeps no
    // instance, so repeated calls build separate capability objects.
    return newInstance(navStateProvider.get(), moveStateProvider.get(), multiSelectStateProvider.get());
  }

  public static SuggestedUploadCardCapability_Factory create(
      Provider<HomeNavState> navStateProvider, Provider<MoveState> moveStateProvider,
      Provider<MultiSelectState> multiSelectStateProvider) {
    return new SuggestedUploadCardCapability_Factory(navStateProvider, moveStateProvider, multiSelectStateProvider);
  }

  /**
   * Static, so code that already holds concrete states can build the capability without wrapping
   * them in providers.
   */
  public static SuggestedUploadCardCapability newInstance(HomeNavState navState,
      MoveState moveState, MultiSelectState multiSelectState) {
    return new SuggestedUploadCardCapability(navState, moveState, multiSelectState);
  }
}
