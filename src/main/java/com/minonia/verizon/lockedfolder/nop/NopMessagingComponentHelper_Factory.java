/*
 * Hands out NopMessagingComponentHelper objects for an unscoped binding, so each get() constructs
 * a new helper that takes no dependencies.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopMessagingComponentHelper_Factory implements Factory<NopMessagingComponentHelper> {
  @Override
  public NopMessagingComponentHelper get() {
    return newInstance();
  }

  public static NopMessagingComponentHelper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopMessagingComponentHelper newInstance() {
    return new NopMessagingComponentHelper();
  }

  public static final class InstanceHolder {
    /**
     * Created once by JVM class initialization, when InstanceHolder is first touched through
     * create(), so every caller of create() receives this same stateless factory.
     */
    private static final NopMessagingComponentHelper_Factory INSTANCE = new NopMessagingComponentHelper_Factory();

    private InstanceHolder() {}

    public static NopMessagingComponentHelper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
