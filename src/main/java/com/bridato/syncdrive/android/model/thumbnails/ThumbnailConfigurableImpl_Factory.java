/*
 * Assembles ThumbnailConfigurableImpl objects from eight injected providers plus two string
 * providers, a token and a pivot token, that the caller supplies on each call. get(token,
 * pivotToken) resolves seven of the eight injected providers to values and passes them, with the
 * caller's two providers, to newInstance, which calls the constructor. Its get takes arguments, so
 * it implements no Factory interface. ThumbnailConfigurableImpl_Factory_Impl delegates to it
 * instead.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata is empty, so no scope is recorded, and each get call builds a fresh
 * ThumbnailConfigurableImpl.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ThumbnailConfigurableImpl_Factory {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  // This provider is never resolved here. It is passed on as a provider, so
  // ThumbnailConfigurableImpl receives the FeatureManager provider itself rather than a
  // FeatureManager.
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<DeviceProperties> devicePropertiesProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<Client> clientProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<AuthenticationStorage> authenticationStorageProvider;

  public ThumbnailConfigurableImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<Client> clientProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.clientProvider = clientProvider;
    this.userAccountProvider = userAccountProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
  }

  // token and pivotToken go through unresolved, as providers. Every other dependency except
  // featureManagerProvider is resolved once per call, so each created object gets the values the
  // providers return at that moment.
  public ThumbnailConfigurableImpl get(Provider<String> token, Provider<String> pivotToken) {
    return newInstance(apiConfigManagerProvider.get(), featureManagerProvider, devicePropertiesProvider.get(), dataStorageProvider.get(), debugPropertiesProvider.get(), clientProvider.get(), userAccountProvider.get(), authenticationStorageProvider.get(), token, pivotToken);
  }

  public static ThumbnailConfigurableImpl_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<Client> clientProvider,
      Provider<UserAccount> userAccountProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider) {
    return new ThumbnailConfigurableImpl_Factory(apiConfigManagerProvider, featureManagerProvider, devicePropertiesProvider, dataStorageProvider, debugPropertiesProvider, clientProvider, userAccountProvider, authenticationStorageProvider);
  }

  // The parameters follow the constructor's order: the feature manager provider is second and the
  // two string providers come last. Because token and pivotToken share a type, swapping them would
  // still compile but would mix up their meaning.
  public static ThumbnailConfigurableImpl newInstance(ApiConfigManager apiConfigManager,
      Provider<FeatureManager> featureManagerProvider, DeviceProperties deviceProperties,
      DataStorage dataStorage, DebugProperties debugProperties, Client client,
      UserAccount userAccount, AuthenticationStorage authenticationStorage,
      Provider<String> token, Provider<String> pivotToken) {
    return new ThumbnailConfigurableImpl(apiConfigManager, featureManagerProvider, deviceProperties, dataStorage, debugProperties, client, userAccount, authenticationStorage, token, pivotToken);
  }
}
