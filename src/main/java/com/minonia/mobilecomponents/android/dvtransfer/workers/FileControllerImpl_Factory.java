/*
 * Dagger factory that builds FileControllerImpl from providers of its three constructor arguments.
 * get() asks each provider for a value in constructor order and passes them to newInstance, which
 * calls the constructor directly. create builds the factory itself. The singleton scope appears
 * only as metadata here: get() builds a new instance on every call, so any reuse of a single
 * instance has to come from the component that holds this factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.workers;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mockable.java.io.FileFactory;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FileControllerImpl_Factory implements Factory<FileControllerImpl> {
  private final Provider<Log> logProvider;

  private final Provider<DvtRemoteFileManager> remoteFileManagerProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  public FileControllerImpl_Factory(Provider<Log> logProvider,
      Provider<DvtRemoteFileManager> remoteFileManagerProvider,
      Provider<FileFactory> fileFactoryProvider) {
    this.logProvider = logProvider;
    this.remoteFileManagerProvider = remoteFileManagerProvider;
    this.fileFactoryProvider = fileFactoryProvider;
  }

  @Override
  public FileControllerImpl get() {
    return newInstance(logProvider.get(), remoteFileManagerProvider.get(), fileFactoryProvider.get());
  }

  public static FileControllerImpl_Factory create(Provider<Log> logProvider,
      Provider<DvtRemoteFileManager> remoteFileManagerProvider,
      Provider<FileFactory> fileFactoryProvider) {
    return new FileControllerImpl_Factory(logProvider, remoteFileManagerProvider, fileFactoryProvider);
  }

  public static FileControllerImpl newInstance(Log log, DvtRemoteFileManager remoteFileManager,
      FileFactory fileFactory) {
    return new FileControllerImpl(log, remoteFileManager, fileFactory);
  }
}
