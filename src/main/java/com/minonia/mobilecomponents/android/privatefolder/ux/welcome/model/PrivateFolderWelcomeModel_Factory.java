/*
 * Builds PrivateFolderWelcomeModel for Dagger from a single PrivateFolderService provider. The
 * empty scope metadata marks the binding as unscoped. get() asks the provider for a service and
 * constructs a new model on every call, keeping no instance between calls.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.welcome.model;

import com.minonia.mobilecomponents.android.privatefolder.sdk.service.PrivateFolderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderWelcomeModel_Factory implements Factory<PrivateFolderWelcomeModel> {
  private final Provider<PrivateFolderService> privateFolderServiceProvider;

  public PrivateFolderWelcomeModel_Factory(
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    this.privateFolderServiceProvider = privateFolderServiceProvider;
  }

  @Override
  public PrivateFolderWelcomeModel get() {
    return newInstance(privateFolderServiceProvider.get());
  }

  public static PrivateFolderWelcomeModel_Factory create(
      Provider<PrivateFolderService> privateFolderServiceProvider) {
    return new PrivateFolderWelcomeModel_Factory(privateFolderServiceProvider);
  }

  /**
   * Called by get() with the resolved service; it also lets code build the model from a service it
   * already holds, without a provider.
   */
  public static PrivateFolderWelcomeModel newInstance(
      PrivateFolderService privateFolderService) {
    return new PrivateFolderWelcomeModel(privateFolderService);
  }
}
