/*
 * Supplies FileCreateDvExceptionConverter objects through Dagger's no-argument Factory interface.
 * The converter needs no dependencies, so the factory itself is a single shared object reached
 * through InstanceHolder.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileCreateDvExceptionConverter_Factory implements Factory<FileCreateDvExceptionConverter> {
  /**
   * Builds a new converter on every call, because this class keeps no cache; the Singleton scope
   * is recorded only as metadata.
   */
  @Override
  public FileCreateDvExceptionConverter get() {
    return newInstance();
  }

  public static FileCreateDvExceptionConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FileCreateDvExceptionConverter newInstance() {
    return new FileCreateDvExceptionConverter();
  }

  /**
   * The JVM initialises this holder class only on the first getInstance call, which makes creation
   * of the shared factory lazy and thread-safe.
   */
  public static final class InstanceHolder {
    private static final FileCreateDvExceptionConverter_Factory INSTANCE = new FileCreateDvExceptionConverter_Factory();

    private InstanceHolder() {}

    public static FileCreateDvExceptionConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
