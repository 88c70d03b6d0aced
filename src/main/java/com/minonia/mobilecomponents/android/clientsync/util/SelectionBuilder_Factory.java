/*
 * Supplies SelectionBuilder instances to Dagger. create() returns one shared factory, and each
 * get() or newInstance() call constructs a separate builder, so callers never share accumulated
 * where clauses.
 */
package com.minonia.mobilecomponents.android.clientsync.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for SelectionBuilder; unscoped, so each get() builds a new builder.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectionBuilder_Factory implements Factory<SelectionBuilder> {
  @Override
  public SelectionBuilder get() {
    return newInstance();
  }

  public static SelectionBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectionBuilder newInstance() {
    return new SelectionBuilder();
  }

  // Holder idiom: the shared factory is created on the first create() call, and class
  // initialisation makes it exactly once.
  private static final class InstanceHolder {
    private static final SelectionBuilder_Factory INSTANCE = new SelectionBuilder_Factory();
  }
}
