/*
 * Builds OnboardingAuthPreference objects from a PreferenceManager provider: get() resolves that
 * provider and passes the result to newInstance(), which calls the constructor.
 */
package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() returns a new OnboardingAuthPreference, built from whatever
 * preferenceManagerProvider yields at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingAuthPreference_Factory implements Factory<OnboardingAuthPreference> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public OnboardingAuthPreference_Factory(Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public OnboardingAuthPreference get() {
    return newInstance(preferenceManagerProvider.get());
  }

  public static OnboardingAuthPreference_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new OnboardingAuthPreference_Factory(preferenceManagerProvider);
  }

  /**
   * Takes an already-resolved PreferenceManager and passes it on without any checks.
   */
  public static OnboardingAuthPreference newInstance(PreferenceManager preferenceManager) {
    return new OnboardingAuthPreference(preferenceManager);
  }
}
