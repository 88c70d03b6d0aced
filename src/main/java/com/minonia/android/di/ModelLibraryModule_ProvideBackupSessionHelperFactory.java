/*
 * Builds the singleton-scoped BackupSessionHelper through
 * ModelLibraryModule.provideBackupSessionHelper. Log and SyncUtils are resolved on each get(), but
 * the BackgroundUploadAnalytics provider is handed to the module unresolved. This way the module
 * or helper decides when, or whether, to obtain an analytics instance.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.backup.BackupSessionHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideBackupSessionHelperFactory implements Factory<BackupSessionHelper> {
  private final ModelLibraryModule module;

  // Resolved to a Log instance at each get().
  private final Provider<Log> logProvider;

  private final Provider<SyncUtils> syncUtilsProvider;

  // Kept as a Provider and forwarded as-is; this factory never calls get() on it.
  private final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  public ModelLibraryModule_ProvideBackupSessionHelperFactory(ModelLibraryModule module,
      Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
  }

  @Override
  public BackupSessionHelper get() {
    // Only the first two providers are dereferenced here; the third goes through as a Provider, so
    // no analytics instance is created while the helper is built.
    return provideBackupSessionHelper(module, logProvider.get(), syncUtilsProvider.get(), backgroundUploadAnalyticsProvider);
  }

  public static ModelLibraryModule_ProvideBackupSessionHelperFactory create(
      ModelLibraryModule module, Provider<Log> logProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    return new ModelLibraryModule_ProvideBackupSessionHelperFactory(module, logProvider, syncUtilsProvider, backgroundUploadAnalyticsProvider);
  }

  // The last parameter is a Provider, not a BackgroundUploadAnalytics, and it mirrors the module
  // method's signature.
  public static BackupSessionHelper provideBackupSessionHelper(ModelLibraryModule instance,
      Log log, SyncUtils syncUtils,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
    // Passes the analytics provider through unchanged; a null helper from the module raises
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBackupSessionHelper(log, syncUtils, backgroundUploadAnalyticsProvider));
  }
}
