/*
 * Supplies MimeTypeMap objects for dependency injection through one shared factory that needs no
 * inputs.
 */
package com.minonia.mobilecomponents.android.messageminder.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory to create a MimeTypeMap
 *
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MimeTypeMap_Factory implements Factory<MimeTypeMap> {
  @Override
  public MimeTypeMap get() {
    return newInstance();
  }

  public static MimeTypeMap_Factory create() {
    // The holder class is only loaded on the first call, so the shared factory is built lazily and
    // once; get still returns a new MimeTypeMap on each call.
    return InstanceHolder.INSTANCE;
  }

  public static MimeTypeMap newInstance() {
    return new MimeTypeMap();
  }

  private static final class InstanceHolder {
    private static final MimeTypeMap_Factory INSTANCE = new MimeTypeMap_Factory();
  }
}
