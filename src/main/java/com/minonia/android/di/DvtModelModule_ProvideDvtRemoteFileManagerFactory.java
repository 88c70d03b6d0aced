/*
 * Exposes a DvtRemoteFileManager built from a DvtRemoteFileManagerImpl.Factory. get() pulls the
 * factory from its provider and passes it to DvtModelModule.provideDvtRemoteFileManager, which
 * produces the manager. A null from the module raises NullPointerException instead of being
 * injected.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With no scope recorded, each get() reaches the module again rather than reusing a manager it
 * made earlier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DvtModelModule_ProvideDvtRemoteFileManagerFactory implements Factory<DvtRemoteFileManager> {
  private final DvtModelModule module;

  // This provider supplies the nested Factory type of the implementation rather than the
  // implementation itself, so the module decides how the manager is created from it.
  private final Provider<DvtRemoteFileManagerImpl.Factory> dvtRemoteFileManagerImplFactoryProvider;

  public DvtModelModule_ProvideDvtRemoteFileManagerFactory(DvtModelModule module,
      Provider<DvtRemoteFileManagerImpl.Factory> dvtRemoteFileManagerImplFactoryProvider) {
    this.module = module;
    this.dvtRemoteFileManagerImplFactoryProvider = dvtRemoteFileManagerImplFactoryProvider;
  }

  @Override
  public DvtRemoteFileManager get() {
    return provideDvtRemoteFileManager(module, dvtRemoteFileManagerImplFactoryProvider.get());
  }

  public static DvtModelModule_ProvideDvtRemoteFileManagerFactory create(DvtModelModule module,
      Provider<DvtRemoteFileManagerImpl.Factory> dvtRemoteFileManagerImplFactoryProvider) {
    return new DvtModelModule_ProvideDvtRemoteFileManagerFactory(module, dvtRemoteFileManagerImplFactoryProvider);
  }

  public static DvtRemoteFileManager provideDvtRemoteFileManager(DvtModelModule instance,
      DvtRemoteFileManagerImpl.Factory dvtRemoteFileManagerImplFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideDvtRemoteFileManager(dvtRemoteFileManagerImplFactory));
  }
}
