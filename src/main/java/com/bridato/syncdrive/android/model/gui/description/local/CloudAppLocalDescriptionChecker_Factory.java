/*
 * Dagger factory for CloudAppLocalDescriptionChecker. Its scope metadata is empty and it keeps no
 * instance, so each get() builds a new checker from fresh provider values.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@SuppressWarnings("all")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CloudAppLocalDescriptionChecker_Factory implements Factory<CloudAppLocalDescriptionChecker> {
  /**
   * Both providers are stored unresolved and read only in get().
   */
  private final Provider<SyncServiceChecker> syncServiceCheckerProvider;

  private final Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider;

  public CloudAppLocalDescriptionChecker_Factory(
      Provider<SyncServiceChecker> syncServiceCheckerProvider,
      Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider) {
    this.syncServiceCheckerProvider = syncServiceCheckerProvider;
    this.localContentsInfoUpdaterProvider = localContentsInfoUpdaterProvider;
  }

  /**
   * Queries the two providers in constructor order and delegates to newInstance.
   */
  @Override
  public CloudAppLocalDescriptionChecker get() {
    return newInstance(syncServiceCheckerProvider.get(), localContentsInfoUpdaterProvider.get());
  }

  /**
   * Static route to the constructor; resolves nothing.
   */
  public static CloudAppLocalDescriptionChecker_Factory create(
      Provider<SyncServiceChecker> syncServiceCheckerProvider,
      Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> localContentsInfoUpdaterProvider) {
    return new CloudAppLocalDescriptionChecker_Factory(syncServiceCheckerProvider, localContentsInfoUpdaterProvider);
  }

  public static CloudAppLocalDescriptionChecker newInstance(SyncServiceChecker syncServiceChecker,
      LocalDescriptionChecker.LocalContentsInfoUpdater localContentsInfoUpdater) {
    return new CloudAppLocalDescriptionChecker(syncServiceChecker, localContentsInfoUpdater);
  }
}
