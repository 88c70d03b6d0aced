/*
 * Dagger factory for FileQueryWrapper that holds five providers. get() resolves the description
 * factory, the log and the local file DAO at once. It passes the search manager and feature
 * manager providers through unresolved, so the wrapper gets those two as Provider objects and
 * calls get() on them itself. newInstance mirrors that split in its signature, and create is a
 * static form of the constructor.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.SearchManager;
import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FileQueryWrapper_Factory implements Factory<FileQueryWrapper> {
  private final Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider;

  private final Provider<Log> mLogProvider;

  private final Provider<LocalFileDao> localFileDaoProvider;

  /**
   * Kept as a Provider and handed on unresolved, unlike the first three fields;
   * featureManagerProvider is treated the same way.
   */
  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public FileQueryWrapper_Factory(
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<Log> mLogProvider, Provider<LocalFileDao> localFileDaoProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
    this.mLogProvider = mLogProvider;
    this.localFileDaoProvider = localFileDaoProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public FileQueryWrapper get() {
    // Only the first three arguments are resolved here. If the wrapper's constructor took a plain
    // SearchManager or FeatureManager, this call and newInstance would both have to change to
    // match.
    return newInstance(remoteDescriptionFactoryProvider.get(), mLogProvider.get(), localFileDaoProvider.get(), searchManagerProvider, featureManagerProvider);
  }

  public static FileQueryWrapper_Factory create(
      Provider<RemoteDescriptionFactory> remoteDescriptionFactoryProvider,
      Provider<Log> mLogProvider, Provider<LocalFileDao> localFileDaoProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new FileQueryWrapper_Factory(remoteDescriptionFactoryProvider, mLogProvider, localFileDaoProvider, searchManagerProvider, featureManagerProvider);
  }

  /**
   * Mixes resolved objects with two Provider parameters, in the same order as the wrapper's
   * constructor.
   */
  public static FileQueryWrapper newInstance(RemoteDescriptionFactory remoteDescriptionFactory,
      Log mLog, LocalFileDao localFileDao, Provider<SearchManager> searchManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new FileQueryWrapper(remoteDescriptionFactory, mLog, localFileDao, searchManagerProvider, featureManagerProvider);
  }
}
