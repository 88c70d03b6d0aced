/*
 * Creates RestoreSdk objects for Dagger, each from a Log and a RestoreManager drawn at get() time
 * from two providers stored by the constructor. The Singleton scope recorded in the metadata is
 * not enforced here, since every get() builds a fresh RestoreSdk.
 */
package com.minonia.mobilecomponents.android.common.restore.manager;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RestoreSdk_Factory implements Factory<RestoreSdk> {
  private final Provider<Log> logProvider;

  private final Provider<RestoreManager> restoreManagerProvider;

  public RestoreSdk_Factory(Provider<Log> logProvider,
      Provider<RestoreManager> restoreManagerProvider) {
    this.logProvider = logProvider;
    this.restoreManagerProvider = restoreManagerProvider;
  }

  @Override
  public RestoreSdk get() {
    // Resolves the log provider before the restore-manager provider, and queries both anew on
    // every call rather than reusing earlier results.
    return newInstance(logProvider.get(), restoreManagerProvider.get());
  }

  public static RestoreSdk_Factory create(Provider<Log> logProvider,
      Provider<RestoreManager> restoreManagerProvider) {
    return new RestoreSdk_Factory(logProvider, restoreManagerProvider);
  }

  public static RestoreSdk newInstance(Log log, RestoreManager restoreManager) {
    return new RestoreSdk(log, restoreManager);
  }
}
