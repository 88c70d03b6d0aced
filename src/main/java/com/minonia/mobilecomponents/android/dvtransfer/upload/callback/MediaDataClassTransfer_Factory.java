/*
 * Supplies MediaDataClassTransfer objects through Dagger's no-argument Factory interface. A single
 * shared factory instance is reached lazily through InstanceHolder.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.callback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MediaDataClassTransfer_Factory implements Factory<MediaDataClassTransfer> {
  /**
   * Creates a new object on each call; the Singleton scope is recorded only as metadata and is not
   * enforced here.
   */
  @Override
  public MediaDataClassTransfer get() {
    return newInstance();
  }

  public static MediaDataClassTransfer_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MediaDataClassTransfer newInstance() {
    return new MediaDataClassTransfer();
  }

  /**
   * The JVM's class initialisation makes the first getInstance call create INSTANCE exactly once,
   * even under concurrent access.
   */
  public static final class InstanceHolder {
    private static final MediaDataClassTransfer_Factory INSTANCE = new MediaDataClassTransfer_Factory();

    private InstanceHolder() {}

    public static MediaDataClassTransfer_Factory getInstance() {
      return INSTANCE;
    }
  }
}
