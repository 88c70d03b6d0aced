/*
 * Supplies Storage instances to Dagger from a HandsetStorageHandler provider and a Log provider;
 * get() resolves both and newInstance passes them to the Storage constructor.
 */
package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope of Storage, yet get() still builds a new Storage on each call;
 * keeping a single instance is left to whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class Storage_Factory implements Factory<Storage> {
  private final Provider<HandsetStorageHandler> handsetStorageHandlerProvider;

  private final Provider<Log> logProvider;

  public Storage_Factory(Provider<HandsetStorageHandler> handsetStorageHandlerProvider,
                         Provider<Log> logProvider) {
    this.handsetStorageHandlerProvider = handsetStorageHandlerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public Storage get() {
    return newInstance(handsetStorageHandlerProvider.get(), logProvider.get());
  }

  public static Storage_Factory create(Provider<HandsetStorageHandler> handsetStorageHandlerProvider,
                                       Provider<Log> logProvider) {
    return new Storage_Factory(handsetStorageHandlerProvider, logProvider);
  }

  public static Storage newInstance(HandsetStorageHandler handsetStorageHandler, Log log) {
    return new Storage(handsetStorageHandler, log);
  }
}
