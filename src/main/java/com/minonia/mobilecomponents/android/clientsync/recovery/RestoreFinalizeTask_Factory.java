/*
 * Builds RestoreFinalizeTask instances for Dagger. The RecoveryApi provider is passed on as a
 * Provider and not resolved, so the task asks for a RecoveryApi each time it runs. The
 * configurable and the preferences are resolved once for each get call and fixed in the new task.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestoreFinalizeTask_Factory implements Factory<RestoreFinalizeTask> {
  // Kept as a provider and handed to the task unresolved; it is not called anywhere in this
  // factory.
  private final Provider<RecoveryApi> responseProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<ClientSyncPreferences> clientSyncPreferencesProvider;

  public RestoreFinalizeTask_Factory(Provider<RecoveryApi> responseProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<ClientSyncPreferences> clientSyncPreferencesProvider) {
    this.responseProvider = responseProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.clientSyncPreferencesProvider = clientSyncPreferencesProvider;
  }

  @Override
  public RestoreFinalizeTask get() {
    // responseProvider is only passed on here, while the other two providers are called now, so
    // configuration changes after this point do not replace the task's configurable or preferences
    // objects.
    return newInstance(responseProvider, clientSyncConfigurableProvider.get(), clientSyncPreferencesProvider.get());
  }

  public static RestoreFinalizeTask_Factory create(Provider<RecoveryApi> responseProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<ClientSyncPreferences> clientSyncPreferencesProvider) {
    return new RestoreFinalizeTask_Factory(responseProvider, clientSyncConfigurableProvider, clientSyncPreferencesProvider);
  }

  // Constructs the task directly from an API provider and already resolved configurable and
  // preferences.
  public static RestoreFinalizeTask newInstance(Provider<RecoveryApi> responseProvider,
      ClientSyncConfigurable configurable, ClientSyncPreferences clientSyncPreferences) {
    return new RestoreFinalizeTask(responseProvider, configurable, clientSyncPreferences);
  }
}
