/*
 * Dagger factory for FilePathHashtableHandler, which takes no dependencies. create() returns one
 * shared factory, and each get() constructs a new handler; the singleton scope is applied by the
 * component.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FilePathHashtableHandler_Factory implements Factory<FilePathHashtableHandler> {
  @Override
  public FilePathHashtableHandler get() {
    return newInstance();
  }

  public static FilePathHashtableHandler_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static FilePathHashtableHandler newInstance() {
    return new FilePathHashtableHandler();
  }

  public static final class InstanceHolder {
    /**
     * Created on first call to getInstance(), through JVM class initialisation of this holder.
     */
    private static final FilePathHashtableHandler_Factory INSTANCE = new FilePathHashtableHandler_Factory();

    private InstanceHolder() {}

    public static FilePathHashtableHandler_Factory getInstance() {
      return INSTANCE;
    }
  }
}
