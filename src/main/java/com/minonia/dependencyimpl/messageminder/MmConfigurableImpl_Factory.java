/*
 * Assembles MmConfigurableImpl objects for Dagger from thirteen dependencies, each held as a
 * provider. On every get() call, twelve of them are resolved at once. The FeatureManager is passed
 * on as its Provider, which leaves when, and whether, to resolve it to MmConfigurableImpl. No
 * scope is recorded, so each call yields a new object, and the factory itself keeps none.
 */
package com.minonia.dependencyimpl.messageminder;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks the binding as unscoped. Nothing here reuses an instance between
 * get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MmConfigurableImpl_Factory implements Factory<MmConfigurableImpl> {
  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  // Unlike the other fields, this provider is forwarded unopened by get(). It must stay usable for
  // as long as MmConfigurableImpl may call it.
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  private final Provider<Log> logProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<UserAccount> userAccountProvider;

  private final Provider<UsageManager> usageManagerProvider;

  private final Provider<DebugProperties> debugPropertiesProvider;

  private final Provider<Client> clientProvider;

  private final Provider<DataStorage> dataStorageProvider;

  private final Provider<NabUtil> nabUtilProvider;

  private final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  // Stores the thirteen providers as given. None of them is called here, so building the factory
  // does not create any dependency.
  public MmConfigurableImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Log> logProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<UserAccount> userAccountProvider, Provider<UsageManager> usageManagerProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<Client> clientProvider,
      Provider<DataStorage> dataStorageProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.logProvider = logProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.userAccountProvider = userAccountProvider;
    this.usageManagerProvider = usageManagerProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.clientProvider = clientProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public MmConfigurableImpl get() {
    // Providers are resolved left to right, so ApiConfigManager is obtained first and
    // PreferencesEndPoint last. featureManagerProvider is not called; it is handed over as is, in
    // second position.
    return newInstance(apiConfigManagerProvider.get(), featureManagerProvider, authenticationManagerProvider.get(), syncConfigurationPrefHelperProvider.get(), logProvider.get(), permissionManagerProvider.get(), userAccountProvider.get(), usageManagerProvider.get(), debugPropertiesProvider.get(), clientProvider.get(), dataStorageProvider.get(), nabUtilProvider.get(), preferencesEndPointProvider.get());
  }

  // Static entry point that wires the factory. It takes providers rather than values, so no
  // dependency is created until get() runs.
  public static MmConfigurableImpl_Factory create(
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Log> logProvider, Provider<PermissionManager> permissionManagerProvider,
      Provider<UserAccount> userAccountProvider, Provider<UsageManager> usageManagerProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<Client> clientProvider,
      Provider<DataStorage> dataStorageProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    return new MmConfigurableImpl_Factory(apiConfigManagerProvider, featureManagerProvider, authenticationManagerProvider, syncConfigurationPrefHelperProvider, logProvider, permissionManagerProvider, userAccountProvider, usageManagerProvider, debugPropertiesProvider, clientProvider, dataStorageProvider, nabUtilProvider, preferencesEndPointProvider);
  }

  // The second parameter is a Provider, not a FeatureManager, so direct callers must pass a
  // provider too. All other arguments are ready instances, passed straight to the constructor in
  // the same order.
  public static MmConfigurableImpl newInstance(ApiConfigManager apiConfigManager,
      Provider<FeatureManager> featureManagerProvider,
      AuthenticationManager authenticationManager,
      SyncConfigurationPrefHelper syncConfigurationPrefHelper, Log log,
      PermissionManager permissionManager, UserAccount userAccount, UsageManager usageManager,
      DebugProperties debugProperties, Client client, DataStorage dataStorage, NabUtil nabUtil,
      PreferencesEndPoint preferencesEndPoint) {
    // The constructor receives the feature manager provider unresolved, so any feature manager
    // lookup it makes goes through Provider.get().
    return new MmConfigurableImpl(apiConfigManager, featureManagerProvider, authenticationManager, syncConfigurationPrefHelper, log, permissionManager, userAccount, usageManager, debugProperties, client, dataStorage, nabUtil, preferencesEndPoint);
  }
}
