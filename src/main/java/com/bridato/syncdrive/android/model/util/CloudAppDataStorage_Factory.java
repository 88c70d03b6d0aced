/*
 * Dagger factory that builds CloudAppDataStorage from eleven Providers held in final fields. get()
 * resolves ten of them on each call and passes them, together with the PermissionManager Provider
 * itself, to newInstance. The permission manager therefore stays unresolved until the storage asks
 * for it. get() constructs a new object on every call: the Singleton scope named in ScopeMetadata
 * is not applied by this class. create and newInstance are static entry points that take the same
 * inputs in the same order as the constructors.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mobilecomponents.android.storage.io.FileOutputStreamFactory;
import com.minonia.mockable.android.os.StatFsFactory;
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
    "rawtypes"
})
public final class CloudAppDataStorage_Factory implements Factory<CloudAppDataStorage> {
  // One Provider per CloudAppDataStorage constructor parameter, declared in constructor order.
  private final Provider<Log> logProvider;

  private final Provider<Storage> storageProvider;

  private final Provider<Converter> converterProvider;

  private final Provider<StatFsFactory> statFsFactoryProvider;

  private final Provider<FileFactory> fileFactoryProvider;

  private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ErrorListener> errorListenerProvider;

  // Named without the Provider suffix but holds a Provider like the others; get() resolves it.
  private final Provider<SncConfigProvider> sncConfigProvider;

  // Never resolved here; the Provider itself is forwarded, because the storage constructor takes
  // it in that form.
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<PackageNameHelper> packageNameHelperProvider;

  // Only stores the Providers; no dependency is obtained until get() is called.
  public CloudAppDataStorage_Factory(
      Provider<Log> logProvider,
      Provider<Storage> storageProvider,
      Provider<Converter> converterProvider,
      Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<Context> contextProvider,
      Provider<ErrorListener> errorListenerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    this.logProvider = logProvider;
    this.storageProvider = storageProvider;
    this.converterProvider = converterProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.fileFactoryProvider = fileFactoryProvider;
    this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
    this.contextProvider = contextProvider;
    this.errorListenerProvider = errorListenerProvider;
    this.sncConfigProvider = sncConfigProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public CloudAppDataStorage get() {
    // Each call takes current values from the ten Providers, subject to their own scoping, and
    // builds a new storage instance.
    return newInstance(logProvider.get(), storageProvider.get(), converterProvider.get(), statFsFactoryProvider.get(), fileFactoryProvider.get(), fileOutputStreamFactoryProvider.get(), contextProvider.get(), errorListenerProvider.get(), sncConfigProvider.get(), permissionManagerProvider, packageNameHelperProvider.get());
  }

  // Static counterpart of the constructor, with the same parameter order.
  public static CloudAppDataStorage_Factory create(
      Provider<Log> logProvider,
      Provider<Storage> storageProvider,
      Provider<Converter> converterProvider,
      Provider<StatFsFactory> statFsFactoryProvider,
      Provider<FileFactory> fileFactoryProvider,
      Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider,
      Provider<Context> contextProvider,
      Provider<ErrorListener> errorListenerProvider,
      Provider<SncConfigProvider> sncConfigProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PackageNameHelper> packageNameHelperProvider) {
    return new CloudAppDataStorage_Factory(logProvider, storageProvider, converterProvider, statFsFactoryProvider, fileFactoryProvider, fileOutputStreamFactoryProvider, contextProvider, errorListenerProvider, sncConfigProvider, permissionManagerProvider, packageNameHelperProvider);
  }

  // Builds directly from already resolved dependencies. Only the permission manager must still be
  // given as a Provider.
  public static CloudAppDataStorage newInstance(Log log, Storage storage, Converter converter,
      StatFsFactory statFsFactory, FileFactory fileFactory,
      FileOutputStreamFactory fileOutputStreamFactory, Context context,
      ErrorListener errorListener, SncConfigProvider sncConfigProvider,
      Provider<PermissionManager> permissionManagerProvider,
      PackageNameHelper packageNameHelper) {
    return new CloudAppDataStorage(log, storage, converter, statFsFactory, fileFactory, fileOutputStreamFactory, context, errorListener, sncConfigProvider, permissionManagerProvider, packageNameHelper);
  }
}
