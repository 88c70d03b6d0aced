/*
 * Supplies EncryptionConfigurableImpl objects, which take no dependencies. get and newInstance
 * build a new instance on every call, and the empty ScopeMetadata marks the binding as unscoped.
 */
package com.minonia.vzauthentication.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EncryptionConfigurableImpl_Factory
  implements Factory<EncryptionConfigurableImpl> {
  @Override
  public EncryptionConfigurableImpl get() {
    return newInstance();
  }

  public static EncryptionConfigurableImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EncryptionConfigurableImpl newInstance() {
    return new EncryptionConfigurableImpl();
  }

  /**
   * The holder gives one shared factory, created lazily on the first create call.
   */
  private static final class InstanceHolder {
    private static final EncryptionConfigurableImpl_Factory INSTANCE = new EncryptionConfigurableImpl_Factory();
  }
}
