/*
 * Creates SyncAdapter objects from a Context and a SyncAdapterHelper. get() resolves both
 * providers on every call and newInstance passes them to the constructor, while the singleton
 * scope recorded on the class is enforced by the component rather than here.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncAdapter_Factory implements Factory<SyncAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

  public SyncAdapter_Factory(Provider<Context> contextProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
    this.contextProvider = contextProvider;
    this.syncAdapterHelperProvider = syncAdapterHelperProvider;
  }

  @Override
  public SyncAdapter get() {
    return newInstance(contextProvider.get(), syncAdapterHelperProvider.get());
  }

  public static SyncAdapter_Factory create(Provider<Context> contextProvider,
      Provider<SyncAdapterHelper> syncAdapterHelperProvider) {
    return new SyncAdapter_Factory(contextProvider, syncAdapterHelperProvider);
  }

  /**
   * Usable without providers when both values are already at hand; argument order matches the
   * SyncAdapter constructor.
   */
  public static SyncAdapter newInstance(Context context, SyncAdapterHelper syncAdapterHelper) {
    return new SyncAdapter(context, syncAdapterHelper);
  }
}
