/*
 * Builds NopAppFeedbackManager objects for Dagger; with no constructor arguments the factory has
 * no fields, so a single shared factory is enough.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NopAppFeedbackManager_Factory implements Factory<NopAppFeedbackManager> {
  @Override
  public NopAppFeedbackManager get() {
    return newInstance();
  }

  /**
   * Returns the holder's one factory rather than allocating, so repeated create() calls return the
   * same reference.
   */
  public static NopAppFeedbackManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NopAppFeedbackManager newInstance() {
    return new NopAppFeedbackManager();
  }

  private static final class InstanceHolder {
    private static final NopAppFeedbackManager_Factory INSTANCE = new NopAppFeedbackManager_Factory();
  }
}
