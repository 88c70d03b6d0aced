/*
 * Injects the single field mAppLocalStateManager into an already built AppListViewModel, taking
 * the value from the held provider on each injectMembers call. AppListViewModel_Factory uses the
 * same static setter right after construction.
 */
package com.zenrivio.vpn.ui.viewmodel;

import com.android.mcafee.ruleengine.AppLocalStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppListViewModel_MembersInjector implements MembersInjector<AppListViewModel> {
  private final Provider<AppLocalStateManager> appLocalStateManagerProvider;

  public AppListViewModel_MembersInjector(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    this.appLocalStateManagerProvider = appLocalStateManagerProvider;
  }

  public static MembersInjector<AppListViewModel> create(
      Provider<AppLocalStateManager> appLocalStateManagerProvider) {
    return new AppListViewModel_MembersInjector(appLocalStateManagerProvider);
  }

  @Override
  public void injectMembers(AppListViewModel instance) {
    injectMAppLocalStateManager(instance, appLocalStateManagerProvider.get());
  }

  // Direct field write with no check, so the field must be reachable from this package, and a null
  // argument is stored as null.
  @InjectedFieldSignature("com.zenrivio.vpn.ui.viewmodel.AppListViewModel.mAppLocalStateManager")
  public static void injectMAppLocalStateManager(AppListViewModel instance,
      AppLocalStateManager mAppLocalStateManager) {
    instance.mAppLocalStateManager = mAppLocalStateManager;
  }
}
