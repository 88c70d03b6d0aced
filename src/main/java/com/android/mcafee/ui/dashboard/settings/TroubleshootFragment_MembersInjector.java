/*
 * Sets the AppStateManager and ViewModelProvider.Factory fields on an existing
 * TroubleshootFragment. create and the constructor only store the two providers; nothing is
 * fetched until injectMembers, which reads each provider once per call and passes the result to a
 * static setter that writes one field.
 */
package com.android.mcafee.ui.dashboard.settings;

import androidx.lifecycle.ViewModelProvider;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class TroubleshootFragment_MembersInjector implements MembersInjector<TroubleshootFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TroubleshootFragment_MembersInjector(Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
    // No null check is made on either provider, so a missing one only shows up as a failure when
    // injectMembers calls get on it.
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TroubleshootFragment> create(
      Provider<AppStateManager> appStateManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TroubleshootFragment_MembersInjector(appStateManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TroubleshootFragment instance) {
    injectMAppStateManager(instance, appStateManagerProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.TroubleshootFragment.mAppStateManager")
  public static void injectMAppStateManager(TroubleshootFragment instance,
      AppStateManager mAppStateManager) {
    instance.mAppStateManager = mAppStateManager;
  }

  @InjectedFieldSignature("com.android.mcafee.ui.dashboard.settings.TroubleshootFragment.mViewModelFactory")
  public static void injectMViewModelFactory(TroubleshootFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    // The fragment holds whatever factory is passed in; the annotation above names the exact field
    // this method writes.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
