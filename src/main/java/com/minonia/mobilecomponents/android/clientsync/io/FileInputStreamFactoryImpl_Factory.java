/*
 * Supplies FileInputStreamFactoryImpl objects for Dagger; the type needs no dependencies, so one
 * shared factory object serves every request and get builds a new instance on each call.
 */
package com.minonia.mobilecomponents.android.clientsync.io;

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

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, relying
   * on the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final FileInputStreamFactoryImpl_Factory INSTANCE = new FileInputStreamFactoryImpl_Factory();
  }
}
