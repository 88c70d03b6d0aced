/*
 * Creates NopUploadFileActionFactoryWrapperImpl objects for an unscoped binding with no
 * dependencies, so each get() returns a new wrapper.
 */
package com.minonia.verizon.lockedfolder.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopUploadFileActionFactoryWrapperImpl_Factory implements Factory<NopUploadFileActionFactoryWrapperImpl> {
  @Override
  public NopUploadFileActionFactoryWrapperImpl get() {
    return newInstance();
  }

  public static NopUploadFileActionFactoryWrapperImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopUploadFileActionFactoryWrapperImpl newInstance() {
    return new NopUploadFileActionFactoryWrapperImpl();
  }

  public static final class InstanceHolder {
    private static final NopUploadFileActionFactoryWrapperImpl_Factory INSTANCE = new NopUploadFileActionFactoryWrapperImpl_Factory();

    /**
     * The private constructor keeps InstanceHolder from being instantiated. The class only holds
     * INSTANCE, which the JVM initializes the first time getInstance() is called.
     */
    private InstanceHolder() {}

    public static NopUploadFileActionFactoryWrapperImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
