/*
 * Dagger factory that builds a new UploadQueueState on every get(). create returns one shared
 * factory held by the lazily loaded InstanceHolder class, which is possible because the factory
 * itself has no state.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UploadQueueState_Factory implements Factory<UploadQueueState> {
  @Override
  public UploadQueueState get() {
    return newInstance();
  }

  public static UploadQueueState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadQueueState newInstance() {
    return new UploadQueueState();
  }

  /**
   * INSTANCE is created when InstanceHolder is first loaded, which happens on the first call to
   * create.
   */
  public static final class InstanceHolder {
    private static final UploadQueueState_Factory INSTANCE = new UploadQueueState_Factory();

    private InstanceHolder() {
    }
  }
}
