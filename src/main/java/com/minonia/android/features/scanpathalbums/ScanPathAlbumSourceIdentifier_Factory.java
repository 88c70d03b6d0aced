/*
 * Builds ScanPathAlbumSourceIdentifier instances for dependency injection from three providers it
 * keeps from construction. Each get() call resolves the log and the backup path helper at once. It
 * hands over the FeatureManager provider itself, so the identifier fetches feature configuration
 * only when, and as often as, it calls that provider.
 */
package com.minonia.android.features.scanpathalbums;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.features.refinepaths.BackupPathHelper;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only recorded here. get() below still builds a new identifier on every
 * call, so any sharing of one instance must come from whatever holds this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScanPathAlbumSourceIdentifier_Factory implements Factory<ScanPathAlbumSourceIdentifier> {
  private final Provider<Log> logProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<BackupPathHelper> backupPathHelperProvider;

  public ScanPathAlbumSourceIdentifier_Factory(Provider<Log> logProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider) {
    this.logProvider = logProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.backupPathHelperProvider = backupPathHelperProvider;
  }

  @Override
  public ScanPathAlbumSourceIdentifier get() {
    // featureManagerProvider is passed without get() because newInstance and the identifier
    // constructor take a Provider in that position.
    return newInstance(logProvider.get(), featureManagerProvider, backupPathHelperProvider.get());
  }

  public static ScanPathAlbumSourceIdentifier_Factory create(Provider<Log> logProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<BackupPathHelper> backupPathHelperProvider) {
    return new ScanPathAlbumSourceIdentifier_Factory(logProvider, featureManagerProvider, backupPathHelperProvider);
  }

  public static ScanPathAlbumSourceIdentifier newInstance(Log log,
      Provider<FeatureManager> featureManagerProvider, BackupPathHelper backupPathHelper) {
    return new ScanPathAlbumSourceIdentifier(log, featureManagerProvider, backupPathHelper);
  }
}
