/*
 * Supplies the ClientSyncPreferences binding by resolving a ClientSyncPreferencesImpl and passing
 * it to ClientSyncHelperModule.provideClientSyncPreferencesImpl. Control runs from get() to the
 * static helper and then to the module method, whose result is checked for null before it is
 * returned. The module object is fixed at construction and shared by every call.
 */
package com.minonia.android.clientsync.di;

import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl;
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Marked Singleton as metadata only; this factory keeps no instance and repeats the whole lookup
 * on every get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory implements Factory<ClientSyncPreferences> {
  private final ClientSyncHelperModule module;

  private final Provider<ClientSyncPreferencesImpl> clientSyncPreferencesImplProvider;

  public ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory(
      ClientSyncHelperModule module,
      Provider<ClientSyncPreferencesImpl> clientSyncPreferencesImplProvider) {
    this.module = module;
    this.clientSyncPreferencesImplProvider = clientSyncPreferencesImplProvider;
  }

  @Override
  public ClientSyncPreferences get() {
    // The impl provider is resolved before the module is called, so a failure there means the
    // module method never runs.
    return provideClientSyncPreferencesImpl(module, clientSyncPreferencesImplProvider.get());
  }

  public static ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory create(
      ClientSyncHelperModule module,
      Provider<ClientSyncPreferencesImpl> clientSyncPreferencesImplProvider) {
    return new ClientSyncHelperModule_ProvideClientSyncPreferencesImplFactory(module, clientSyncPreferencesImplProvider);
  }

  public static ClientSyncPreferences provideClientSyncPreferencesImpl(
      ClientSyncHelperModule instance, ClientSyncPreferencesImpl clientSyncPreferencesImpl) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of handing null to the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideClientSyncPreferencesImpl(clientSyncPreferencesImpl));
  }
}
