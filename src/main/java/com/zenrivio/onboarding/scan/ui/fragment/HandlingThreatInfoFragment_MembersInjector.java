/*
 * Sets the AppStateManager field of HandlingThreatInfoFragment. create wraps the provider in an
 * injector, and each injectMembers call fetches a value and writes it through the static setter.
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
public final class HandlingThreatInfoFragment_MembersInjector implements MembersInjector<HandlingThreatInfoFragment> {
  private final Provider<AppStateManager> appStateManagerProvider;

  public HandlingThreatInfoFragment_MembersInjector(
      Provider<AppStateManager> appStateManagerProvider) {
    this.appStateManagerProvider = appStateManagerProvider;
  }

  public static MembersInjector<HandlingThreatInfoFragment> create(
      Provider<AppStateManager> appStateManagerProvider) {
    return new HandlingThreatInfoFragment_MembersInjector(appStateManagerProvider);
  }

  @Override
  public void injectMembers(HandlingThreatInfoFragment instance) {
    // If the provider's get throws, the field keeps its earlier value and the exception goes to
    // the caller.
    injectMAppStateManager(instance, appStateManagerProvider.get());
  }

  @InjectedFieldSignature("com.zenrivio.onboarding.scan.ui.fragment.HandlingThreatInfoFragment.mAppStateManager")
  public static void injectMAppStateManager(HandlingThreatInfoFragment instance,
      AppStateManager mAppStateManager) {
    // The annotation above names this exact field by its full name, so renaming the fragment's
    // field means changing both that string and this assignment.
    instance.mAppStateManager = mAppStateManager;
  }
}
