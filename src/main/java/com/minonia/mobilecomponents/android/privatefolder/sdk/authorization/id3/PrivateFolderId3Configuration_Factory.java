/*
 * Creates PrivateFolderId3Configuration from a single CloudAppApiConfigManager. get() resolves the
 * provider and passes the value to newInstance, and create wraps a provider into a new factory.
 * The binding is marked Singleton in its metadata, but no instance is stored here, so each get()
 * constructs a new configuration object.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.id3;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PrivateFolderId3Configuration_Factory implements Factory<PrivateFolderId3Configuration> {
  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  public PrivateFolderId3Configuration_Factory(
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider) {
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
  }

  @Override
  public PrivateFolderId3Configuration get() {
    // If the provider throws, the exception propagates out of get() and no configuration is
    // created.
    return newInstance(cloudAppApiConfigManagerProvider.get());
  }

  public static PrivateFolderId3Configuration_Factory create(
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider) {
    return new PrivateFolderId3Configuration_Factory(cloudAppApiConfigManagerProvider);
  }

  // Can be called without the factory when a config manager is already at hand.
  public static PrivateFolderId3Configuration newInstance(
      CloudAppApiConfigManager cloudAppApiConfigManager) {
    return new PrivateFolderId3Configuration(cloudAppApiConfigManager);
  }
}
