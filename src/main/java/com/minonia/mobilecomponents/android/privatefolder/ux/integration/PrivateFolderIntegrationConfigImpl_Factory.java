/*
 * Builds PrivateFolderIntegrationConfigImpl from an Android Resources object. The Resources object
 * is fetched from the single provider each time get is called and passed straight to the
 * constructor through newInstance.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.integration;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings("deprecation")
public final class PrivateFolderIntegrationConfigImpl_Factory implements Factory<PrivateFolderIntegrationConfigImpl> {
  private final Provider<Resources> resourcesProvider;

  public PrivateFolderIntegrationConfigImpl_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PrivateFolderIntegrationConfigImpl get() {
    // Resources are read from the provider at call time, not when the factory is built. Each new
    // config therefore receives whatever Resources instance the provider returns at that moment.
    return newInstance(resourcesProvider.get());
  }

  public static PrivateFolderIntegrationConfigImpl_Factory create(
      Provider<Resources> resourcesProvider) {
    return new PrivateFolderIntegrationConfigImpl_Factory(resourcesProvider);
  }

  public static PrivateFolderIntegrationConfigImpl newInstance(Resources resources) {
    return new PrivateFolderIntegrationConfigImpl(resources);
  }
}
