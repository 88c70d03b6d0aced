/*
 * Dagger Factory that builds VaultDbRecoveryCopy from six providers: the output and input stream
 * factories, configuration, the live vault database, the Android Context and the logger. get
 * resolves every provider anew on each call and returns a new instance, so nothing is cached here.
 * create wraps the providers without resolving them, and newInstance calls the @Inject constructor
 * directly with values already at hand.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery.utils;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class VaultDbRecoveryCopy_Factory implements Factory<VaultDbRecoveryCopy> {
  /**
   * Providers are held unresolved, and nothing is obtained from them until get runs.
   */
  private final Provider<FileOutputStreamFactory> outputStreamFactoryProvider;

  private final Provider<FileInputStreamFactory> inputStreamFactoryProvider;

  private final Provider<ClientSyncConfigurable> clientSyncConfigurableProvider;

  private final Provider<VaultDatabase> vaultDatabaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  public VaultDbRecoveryCopy_Factory(
      Provider<FileOutputStreamFactory> outputStreamFactoryProvider,
      Provider<FileInputStreamFactory> inputStreamFactoryProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    this.outputStreamFactoryProvider = outputStreamFactoryProvider;
    this.inputStreamFactoryProvider = inputStreamFactoryProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.vaultDatabaseProvider = vaultDatabaseProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  /**
   * Each call fetches the six values in constructor parameter order and builds a fresh object. Two
   * calls therefore yield two instances that share only what the providers themselves share.
   */
  @Override
  public VaultDbRecoveryCopy get() {
    return newInstance(
        outputStreamFactoryProvider.get(),
        inputStreamFactoryProvider.get(),
        clientSyncConfigurableProvider.get(),
        vaultDatabaseProvider.get(),
        contextProvider.get(),
        logProvider.get());
  }

  /**
   * Static entry point that just stores the providers. Any error in resolving them appears only
   * when get is called.
   */
  public static VaultDbRecoveryCopy_Factory create(
      Provider<FileOutputStreamFactory> outputStreamFactoryProvider,
      Provider<FileInputStreamFactory> inputStreamFactoryProvider,
      Provider<ClientSyncConfigurable> clientSyncConfigurableProvider,
      Provider<VaultDatabase> vaultDatabaseProvider,
      Provider<Context> contextProvider,
      Provider<Log> logProvider) {
    return new VaultDbRecoveryCopy_Factory(
        outputStreamFactoryProvider,
        inputStreamFactoryProvider,
        clientSyncConfigurableProvider,
        vaultDatabaseProvider,
        contextProvider,
        logProvider);
  }

  /**
   * Argument order must match the VaultDbRecoveryCopy constructor, since all six parameters are
   * passed by position. This lets the object be built without providers when the dependencies
   * already exist.
   */
  public static VaultDbRecoveryCopy newInstance(
      FileOutputStreamFactory outputStreamFactory,
      FileInputStreamFactory inputStreamFactory,
      ClientSyncConfigurable clientSyncConfigurable,
      VaultDatabase vaultDatabase,
      Context context,
      Log log) {
    return new VaultDbRecoveryCopy(
        outputStreamFactory,
        inputStreamFactory,
        clientSyncConfigurable,
        vaultDatabase,
        context,
        log);
  }
}
