/*
 * Dagger factory that builds a BackUpStatusCapability from a profile view and a description view.
 * Each get() asks both providers for a value, profile first, then passes the pair to newInstance,
 * which calls the constructor directly. create only wraps the two providers, so that a generated
 * component can hold this factory and call get() when it needs the capability.
 */
package com.minonia.mobilecomponents.android.common.ux.components.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BackUpStatusCapability_Factory implements Factory<BackUpStatusCapability> {
  private final Provider<BackUpStatusProfileView> backUpStatusProfileViewProvider;

  private final Provider<BackUpStatusDescriptionView> backUpStatusDescriptionViewProvider;

  public BackUpStatusCapability_Factory(
      Provider<BackUpStatusProfileView> backUpStatusProfileViewProvider,
      Provider<BackUpStatusDescriptionView> backUpStatusDescriptionViewProvider) {
    this.backUpStatusProfileViewProvider = backUpStatusProfileViewProvider;
    this.backUpStatusDescriptionViewProvider = backUpStatusDescriptionViewProvider;
  }

  @Override
  public BackUpStatusCapability get() {
    // Both providers are asked on every call, so whether two capabilities share views depends on
    // how those providers are bound.
    return newInstance(backUpStatusProfileViewProvider.get(), backUpStatusDescriptionViewProvider.get());
  }

  public static BackUpStatusCapability_Factory create(
      Provider<BackUpStatusProfileView> backUpStatusProfileViewProvider,
      Provider<BackUpStatusDescriptionView> backUpStatusDescriptionViewProvider) {
    return new BackUpStatusCapability_Factory(backUpStatusProfileViewProvider, backUpStatusDescriptionViewProvider);
  }

  public static BackUpStatusCapability newInstance(BackUpStatusProfileView backUpStatusProfileView,
      BackUpStatusDescriptionView backUpStatusDescriptionView) {
    return new BackUpStatusCapability(backUpStatusProfileView, backUpStatusDescriptionView);
  }
}
