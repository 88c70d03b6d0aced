/*
 * Creates MimeTypeMap objects for Dagger without any dependencies. create() returns one shared
 * factory, and get() builds a new map on every call.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MimeTypeMap_Factory implements Factory<MimeTypeMap> {
  @Override
  public MimeTypeMap get() {
    return newInstance();
  }

  public static MimeTypeMap_Factory create() {
    // The holder class is initialized on first access, so the shared factory is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static MimeTypeMap newInstance() {
    return new MimeTypeMap();
  }

  public static final class InstanceHolder {
    private static final MimeTypeMap_Factory INSTANCE = new MimeTypeMap_Factory();

    private InstanceHolder() {}
  }
}
