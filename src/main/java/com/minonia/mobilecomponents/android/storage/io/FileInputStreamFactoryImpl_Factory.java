/*
 * Dagger factory for FileInputStreamFactoryImpl, which needs no dependencies. Because the factory
 * holds no state, create() hands out one shared instance through a holder class that is
 * initialized on first use. get() still builds a new, unscoped implementation on each call.
 */
package com.minonia.mobilecomponents.android.storage.io;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileInputStreamFactoryImpl_Factory implements Factory<FileInputStreamFactoryImpl> {
  @Override
  public FileInputStreamFactoryImpl get() {
    return newInstance();
  }

  public static FileInputStreamFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileInputStreamFactoryImpl newInstance() {
    return new FileInputStreamFactoryImpl();
  }

  public static final class InstanceHolder {
    private static final FileInputStreamFactoryImpl_Factory INSTANCE = new FileInputStreamFactoryImpl_Factory();

    private InstanceHolder() {
    }
  }
}
