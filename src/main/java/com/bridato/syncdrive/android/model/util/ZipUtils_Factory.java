/*
 * Dagger factory for ZipUtils; create() returns one shared factory object, while get() returns a
 * new ZipUtils on every call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ZipUtils_Factory implements Factory<ZipUtils> {
  @Override
  public ZipUtils get() {
    return newInstance();
  }

  public static ZipUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZipUtils newInstance() {
    return new ZipUtils();
  }

  private static final class InstanceHolder {
    /**
     * Lazy holder: the JVM builds this factory on first use, thread-safely.
     */
    private static final ZipUtils_Factory INSTANCE = new ZipUtils_Factory();
  }
}
