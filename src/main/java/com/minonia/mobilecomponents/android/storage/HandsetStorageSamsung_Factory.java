/*
 * Supplies HandsetStorageSamsung instances to Dagger. The factory keeps five Providers from
 * construction, and each get() pulls one value from every provider and hands them to newInstance,
 * which calls the HandsetStorageSamsung constructor. ScopeMetadata is empty, so nothing here
 * caches an instance and every get() builds a new object.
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
public final class HandsetStorageSamsung_Factory implements Factory<HandsetStorageSamsung> {
  /**
   * Providers are stored unresolved, so each dependency is fetched only when get() runs, not when
   * the factory is built.
   */
  private final Provider<Log> logProvider;

  private final Provider<HandsetStorageOther> handsetStorageOtherProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  public HandsetStorageSamsung_Factory(Provider<Log> logProvider,
                                       Provider<HandsetStorageOther> handsetStorageOtherProvider,
                                       Provider<Environment> environmentProvider,
                                       Provider<Context> contextProvider,
                                       Provider<FileFactory> fileFactoryProvider) {
    this.logProvider = logProvider;
    this.handsetStorageOtherProvider = handsetStorageOtherProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public HandsetStorageSamsung get() {
    // Providers are queried in the HandsetStorageSamsung constructor's parameter order: log,
    // other, environment, context, file factory. Reordering that constructor means changing this
    // call and newInstance to match.
    return newInstance(logProvider.get(), handsetStorageOtherProvider.get(), environmentProvider.get(), contextProvider.get(), fileFactoryProvider.get());
  }

  public static HandsetStorageSamsung_Factory create(Provider<Log> logProvider,
                                                     Provider<HandsetStorageOther> handsetStorageOtherProvider,
                                                     Provider<Environment> environmentProvider,
                                                     Provider<Context> contextProvider,
                                                     Provider<FileFactory> fileFactoryProvider) {
    return new HandsetStorageSamsung_Factory(logProvider, handsetStorageOtherProvider, environmentProvider, contextProvider, fileFactoryProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build an instance without wrapping them
   * in providers; get() goes through it as well.
   */
  public static HandsetStorageSamsung newInstance(Log log, HandsetStorageOther handsetStorageOther,
                                                  Environment environment, Context context,
                                                  FileFactory fileFactory) {
    return new HandsetStorageSamsung(log, handsetStorageOther, environment, context, fileFactory);
  }
}
