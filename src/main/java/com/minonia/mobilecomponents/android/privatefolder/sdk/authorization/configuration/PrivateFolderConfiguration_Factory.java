/*
 * Builds PrivateFolderConfiguration for dependency injection from three providers: an Android
 * Context, an AuthenticationStorage and a CloudAppApiConfigManager. get() resolves all three and
 * forwards them to newInstance, which calls the constructor directly. The Singleton scope is
 * recorded only as annotation metadata. The factory holds no instance, so each get() constructs a
 * new configuration, and any reuse must come from whatever wraps this factory.
 */
package com.minonia.mobilecomponents.android.privatefolder.sdk.authorization.configuration;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.CloudAppApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;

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
public final class PrivateFolderConfiguration_Factory implements Factory<PrivateFolderConfiguration> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  private final Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider;

  public PrivateFolderConfiguration_Factory(Provider<Context> contextProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.cloudAppApiConfigManagerProvider = cloudAppApiConfigManagerProvider;
  }

  @Override
  public PrivateFolderConfiguration get() {
    // Java evaluates arguments left to right, so the context provider is resolved first and the
    // config manager last. If one provider throws, the providers after it are never resolved.
    return newInstance(contextProvider.get(), authenticationStorageProvider.get(), cloudAppApiConfigManagerProvider.get());
  }

  public static PrivateFolderConfiguration_Factory create(Provider<Context> contextProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<CloudAppApiConfigManager> cloudAppApiConfigManagerProvider) {
    return new PrivateFolderConfiguration_Factory(contextProvider, authenticationStorageProvider, cloudAppApiConfigManagerProvider);
  }

  public static PrivateFolderConfiguration newInstance(Context context,
      AuthenticationStorage authenticationStorage,
      CloudAppApiConfigManager cloudAppApiConfigManager) {
    return new PrivateFolderConfiguration(context, authenticationStorage, cloudAppApiConfigManager);
  }
}
