/*
 * Supplies MusicPlayerProviderImpl instances, each built around the HomeNavState taken from a
 * provider. The provider is read in get(), not when the factory is made, so every call gets
 * whatever HomeNavState the provider hands out at that moment.
 */
package com.minonia.verizon.lockedfolder.view.musicplayer;

import com.minonia.mobilecomponents.android.vz.privatefolder.ux.navigation.home.HomeNavState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class MusicPlayerProviderImpl_Factory implements Factory<MusicPlayerProviderImpl> {
  private final Provider<HomeNavState> navStateProvider;

  public MusicPlayerProviderImpl_Factory(Provider<HomeNavState> navStateProvider) {
    this.navStateProvider = navStateProvider;
  }

  @Override
  public MusicPlayerProviderImpl get() {
    return newInstance(navStateProvider.get());
  }

  public static MusicPlayerProviderImpl_Factory create(Provider<HomeNavState> navStateProvider) {
    return new MusicPlayerProviderImpl_Factory(navStateProvider);
  }

  // Direct path for callers that already hold a HomeNavState; get() also ends here.
  public static MusicPlayerProviderImpl newInstance(HomeNavState navState) {
    return new MusicPlayerProviderImpl(navState);
  }
}
