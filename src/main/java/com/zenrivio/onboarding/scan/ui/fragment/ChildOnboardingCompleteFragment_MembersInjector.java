/*
 * Sets the one AppStateManager field of ChildOnboardingCompleteFragment from a provider.
 * injectMembers reads the provider on each call and passes the value to the static setter, which
 * can also be used by itself.
 */
package com.zenrivio.onboarding.scan.ui.fragment;

import com.android.mcafee.storage.AppStateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChildOnboardingCompleteFragment_MembersInjector implements MembersInjector<ChildOnboardingCompleteFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public ChildOnboardingCompleteFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<ChildOnboardingCompleteFragment> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new ChildOnboardingCompleteFragment_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(ChildOnboardingCompleteFragment instance) {
    // The provider is read anew on every injection. If the binding is unscoped, injecting the same
    // fragment twice can replace the field with a different object.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.ChildOnboardingCompleteFragment.mAppStateManager")
  public static void injectMAppStateManager(ChildOnboardingCompleteFragment instance,
      AppStateManager mAppStateManager) {
    // Assigns the field directly, so it must stay non-private. Any value is stored as given, null
    // included.
    instance.mAppStateManager = mAppStateManager;
  }
}
