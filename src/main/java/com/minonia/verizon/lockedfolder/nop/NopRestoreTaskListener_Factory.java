/*
 * Creates NopRestoreTaskListener objects for an unscoped binding that takes no dependencies, so
 * every get() yields a distinct listener.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopRestoreTaskListener_Factory implements Factory<NopRestoreTaskListener> {
  @Override
  public NopRestoreTaskListener get() {
    return newInstance();
  }

  public static NopRestoreTaskListener_Factory create() {
    // All callers share the factory held in InstanceHolder. Because it has no fields, sharing it
    // carries no state between them.
    return InstanceHolder.getInstance();
  }

  public static NopRestoreTaskListener newInstance() {
    return new NopRestoreTaskListener();
  }

  public static final class InstanceHolder {
    private static final NopRestoreTaskListener_Factory INSTANCE = new NopRestoreTaskListener_Factory();

    private InstanceHolder() {}

    public static NopRestoreTaskListener_Factory getInstance() {
      return INSTANCE;
    }
  }
}
