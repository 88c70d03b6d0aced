/*
 * Binds SyncNotificationListener to what ModelNopModule returns for a NopSyncNotificationListener.
 * Both entry points share one flow: get() resolves backUpListenerProvider, then delegates to the
 * static method. That method invokes the module and enforces a non-null result. The factory keeps
 * no state beyond its two constructor arguments.
 */
package com.minonia.verizon.lockedfolder.nop.di;

import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.verizon.lockedfolder.nop.NopSyncNotificationListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Class ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory contains all methods to provide dependency instance
 * and auto generate by dagger
 */

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory implements Factory<SyncNotificationListener> {
  private final ModelNopModule module;

  /**
   * Yields the NopSyncNotificationListener that is passed as backUpListener to the module method;
   * it is the module's only input.
   */
  private final Provider<NopSyncNotificationListener> backUpListenerProvider;

  public ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory(
      ModelNopModule module, Provider<NopSyncNotificationListener> backUpListenerProvider) {
    this.module = module;
    this.backUpListenerProvider = backUpListenerProvider;
  }

  @Override
  public SyncNotificationListener get() {
    return provideSyncNotificationListener$lockedfolder_sdk_release(module, backUpListenerProvider.get());
  }

  /**
   * Creating the factory calls neither the provider nor the module; nothing is resolved until
   * get() runs.
   */
  public static ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory create(
      ModelNopModule module, Provider<NopSyncNotificationListener> backUpListenerProvider) {
    return new ModelNopModule_ProvideSyncNotificationListener$lockedfolder_sdk_releaseFactory(module, backUpListenerProvider);
  }

  public static SyncNotificationListener provideSyncNotificationListener$lockedfolder_sdk_release(
      ModelNopModule instance, NopSyncNotificationListener backUpListener) {
    // The result is checked for null because this binding is not marked @Nullable; a null from the
    // module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSyncNotificationListener$lockedfolder_sdk_release(backUpListener));
  }
}
