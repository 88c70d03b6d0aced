/*
 * Supplies FilePathHashtableHandler objects for Dagger through one shared factory that holds no
 * state. The Singleton scope is only recorded as metadata here, and get() itself builds a new
 * handler on every call.
 */
package com.minonia.mobilecomponents.android.assetscanner.util;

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
    return InstanceHolder.INSTANCE;
  }

  public static FilePathHashtableHandler newInstance() {
    return new FilePathHashtableHandler();
  }

  private static final class InstanceHolder {
    private static final FilePathHashtableHandler_Factory INSTANCE = new FilePathHashtableHandler_Factory();
  }
}
