/*
 * Creates ClientSyncPreferencesImpl objects for Dagger from an Android Context and a NabUtil.
 * get() resolves the context provider first and the NabUtil provider second, then passes both to
 * newInstance(), which calls the constructor. The factory declares no scope, so each get()
 * produces a separate preferences object.
 */
package com.minonia.android.clientsync.preferences;

import android.content.Context;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;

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
public final class ClientSyncPreferencesImpl_Factory implements Factory<ClientSyncPreferencesImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<NabUtil> nabUtilProvider;

  public ClientSyncPreferencesImpl_Factory(Provider<Context> contextProvider,
      Provider<NabUtil> nabUtilProvider) {
    this.contextProvider = contextProvider;
    this.nabUtilProvider = nabUtilProvider;
  }

  @Override
  public ClientSyncPreferencesImpl get() {
    return newInstance(contextProvider.get(), nabUtilProvider.get());
  }

  public static ClientSyncPreferencesImpl_Factory create(Provider<Context> contextProvider,
      Provider<NabUtil> nabUtilProvider) {
    return new ClientSyncPreferencesImpl_Factory(contextProvider, nabUtilProvider);
  }

  // The argument order here and in get() must match the ClientSyncPreferencesImpl constructor,
  // context first.
  public static ClientSyncPreferencesImpl newInstance(Context context, NabUtil nabUtil) {
    return new ClientSyncPreferencesImpl(context, nabUtil);
  }
}
