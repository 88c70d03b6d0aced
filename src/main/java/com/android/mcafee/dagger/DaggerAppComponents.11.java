package com.android.mcafee.dagger;

import com.android.mcafee.chains.actions.PreInitFailed;
import com.android.mcafee.chains.actions.base.ActionBaseChainResponse_MembersInjector;
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel;
import com.android.mcafee.storage.AppStateManager;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAppComponents implements AppComponents {

  private Provider<BreachDetailViewModel> breachDetailViewModelProvider;

  private Provider<AppStateManager> appStateManager;

  // Member injection for PreInitFailed: supplies its app state manager.
  private PreInitFailed injectAppStateManager(PreInitFailed instance) {
    // The manager is fetched from the provider at each injection, not cached here; the field is
    // set on the passed instance itself.
    ActionBaseChainResponse_MembersInjector.injectMAppStateManager(instance, appStateManager.get());
    return instance;
  }

  public static AppComponents.Builder builder() {
    // Each call returns a fresh builder.
    return new DaggerAppComponentsBuilder();
  }
}
