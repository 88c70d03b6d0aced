/*
 * Supplies SuggestedUploadCardState to Dagger from a single PreferenceManager provider: create
 * stores the provider, and get reads it and passes the value through newInstance to the
 * constructor.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.suggesteduploads.card.state;

import com.bridato.syncdrive.android.model.util.PreferenceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here only as metadata; get itself builds a new state on each
 * call, so sharing one instance depends on the component caching this factory's result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SuggestedUploadCardState_Factory implements Factory<SuggestedUploadCardState> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public SuggestedUploadCardState_Factory(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  @Override
  public SuggestedUploadCardState get() {
    return newInstance(preferenceManagerProvider.get());
  }

  public static SuggestedUploadCardState_Factory create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new SuggestedUploadCardState_Factory(preferenceManagerProvider);
  }

  public static SuggestedUploadCardState newInstance(PreferenceManager preferenceManager) {
    return new SuggestedUploadCardState(preferenceManager);
  }
}
