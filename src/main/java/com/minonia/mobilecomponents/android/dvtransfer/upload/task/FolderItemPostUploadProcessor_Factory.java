/*
 * Creates FolderItemPostUploadProcessor objects from a log, a Security object and FolderItemUtils,
 * each resolved from its provider at the moment get is called. The scope metadata names
 * javax.inject.Singleton, yet get itself keeps no instance and constructs a new processor every
 * time. Any sharing of one processor therefore comes from how this factory is wrapped where it is
 * used, not from this code.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.util.FolderItemUtils;
import com.minonia.mobilecomponents.android.dvtransfer.util.Security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FolderItemPostUploadProcessor_Factory implements Factory<FolderItemPostUploadProcessor> {
  private final Provider<Log> logProvider;

  private final Provider<Security> securityProvider;

  private final Provider<FolderItemUtils> folderItemUtilsProvider;

  public FolderItemPostUploadProcessor_Factory(Provider<Log> logProvider,
      Provider<Security> securityProvider, Provider<FolderItemUtils> folderItemUtilsProvider) {
    this.logProvider = logProvider;
    this.securityProvider = securityProvider;
    this.folderItemUtilsProvider = folderItemUtilsProvider;
  }

  @Override
  public FolderItemPostUploadProcessor get() {
    return newInstance(logProvider.get(), securityProvider.get(), folderItemUtilsProvider.get());
  }

  public static FolderItemPostUploadProcessor_Factory create(Provider<Log> logProvider,
      Provider<Security> securityProvider, Provider<FolderItemUtils> folderItemUtilsProvider) {
    return new FolderItemPostUploadProcessor_Factory(logProvider, securityProvider, folderItemUtilsProvider);
  }

  // Builds a processor from already resolved dependencies without calling any provider; the
  // argument order follows the processor constructor.
  public static FolderItemPostUploadProcessor newInstance(Log log, Security security,
      FolderItemUtils folderItemUtils) {
    return new FolderItemPostUploadProcessor(log, security, folderItemUtils);
  }
}
