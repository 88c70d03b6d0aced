/*
 * Creates NopLogOutClearable objects: create() returns the shared factory, get() forwards to
 * newInstance, and newInstance calls the constructor.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped binding: nothing here or in the recorded metadata asks for one object to be reused
 * across injections.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopLogOutClearable_Factory implements Factory<NopLogOutClearable> {
  @Override
  public NopLogOutClearable get() {
    return newInstance();
  }

  public static NopLogOutClearable_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopLogOutClearable newInstance() {
    return new NopLogOutClearable();
  }

  private static final class InstanceHolder {
    private static final NopLogOutClearable_Factory INSTANCE = new NopLogOutClearable_Factory();
  }
}
