/*
 * Supplies HandsetStorageHtc instances for Dagger dependency injection. Five providers are stored
 * when the factory is built. Each get() call draws one value from every provider and hands them to
 * newInstance, which calls the injected constructor. No instance is kept, so every get() yields a
 * new object, and that object's constructor repeats its reflective lookup of the environment
 * methods.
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

@SuppressWarnings("PMD")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageHtc_Factory implements Factory<HandsetStorageHtc> {
  /**
   * Providers are held rather than values, so each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<Log> logProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<HandsetStorageOfficial> handsetStorageOfficialProvider;

  public HandsetStorageHtc_Factory(
      Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<Context> contextProvider,
      Provider<HandsetStorageOfficial> handsetStorageOfficialProvider) {
    this.logProvider = logProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
    this.handsetStorageOfficialProvider = handsetStorageOfficialProvider;
  }

  @Override
  public HandsetStorageHtc get() {
    // The arguments follow newInstance's parameter order, which mirrors the HandsetStorageHtc
    // constructor. The HandsetStorageOfficial supplied here becomes the fallback used when neither
    // set of reflective HTC methods is found.
    return newInstance(
        logProvider.get(),
        fileFactoryProvider.get(),
        environmentProvider.get(),
        contextProvider.get(),
        handsetStorageOfficialProvider.get());
  }

  public static HandsetStorageHtc_Factory create(
      Provider<Log> logProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<Context> contextProvider,
      Provider<HandsetStorageOfficial> handsetStorageOfficialProvider) {
    return new HandsetStorageHtc_Factory(
        logProvider,
        fileFactoryProvider,
        environmentProvider,
        contextProvider,
        handsetStorageOfficialProvider);
  }

  /**
   * Builds the object directly from ready values, so a caller that already holds the dependencies
   * can skip the providers.
   */
  public static HandsetStorageHtc newInstance(
      Log log,
      FileFactory file,
      Environment environment,
      Context context,
      HandsetStorageOfficial handsetStorageOfficial) {
    return new HandsetStorageHtc(
        log, file, environment, context, handsetStorageOfficial);
  }
}
