/*
 * Supplies HandsetStorageSony instances to Dagger. Each get() queries the five captured Providers
 * once, and newInstance passes the values to the HandsetStorageSony constructor, which repeats its
 * reflective method lookup on every construction. No scope is recorded in ScopeMetadata, so this
 * factory keeps no instance and each get() yields a new one.
 */
package com.minonia.mobilecomponents.android.storage;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.java.io.FileFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageSony_Factory implements Factory<HandsetStorageSony> {
  /**
   * Held unresolved so each dependency is fetched from its provider only when get() runs.
   */
  private final Provider<Log> logProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<HandsetStorageOther> handsetStorageOtherProvider;

  public HandsetStorageSony_Factory(Provider<Log> logProvider,
                                    Provider<Environment> environmentProvider,
                                    Provider<Context> contextProvider,
                                    Provider<FileFactory> fileFactoryProvider,
                                    Provider<HandsetStorageOther> handsetStorageOtherProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.handsetStorageOtherProvider = handsetStorageOtherProvider;
  }

  @Override
  public HandsetStorageSony get() {
    // Argument order here (log, environment, context, file factory, other) follows the
    // HandsetStorageSony constructor and differs from the Samsung factory's order, so each factory
    // tracks its own constructor.
    return newInstance(logProvider.get(), environmentProvider.get(), contextProvider.get(), fileFactoryProvider.get(), handsetStorageOtherProvider.get());
  }

  public static HandsetStorageSony_Factory create(Provider<Log> logProvider,
                                                  Provider<Environment> environmentProvider,
                                                  Provider<Context> contextProvider,
                                                  Provider<FileFactory> fileFactoryProvider,
                                                  Provider<HandsetStorageOther> handsetStorageOtherProvider) {
    return new HandsetStorageSony_Factory(logProvider, environmentProvider, contextProvider, fileFactoryProvider, handsetStorageOtherProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build an instance without providers;
   * get() routes through it too.
   */
  public static HandsetStorageSony newInstance(Log log, Environment environment, Context context,
                                               FileFactory fileFactory,
                                               HandsetStorageOther handsetStorageOther) {
    return new HandsetStorageSony(log, environment, context, fileFactory, handsetStorageOther);
  }
}
