/*
 * Dagger factory for the dependency-free HandsetStorageDetails container; one stateless factory
 * instance is shared.
 */
package com.minonia.mobilecomponents.android.storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandsetStorageDetails_Factory implements Factory<HandsetStorageDetails> {
  @Override
  public HandsetStorageDetails get() {
    return newInstance();
  }

  public static HandsetStorageDetails_Factory create() {
    // Reuses the holder's single factory.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call yields a new, empty details object with handset type OTHER, so callers never share
   * details that were already filled in.
   */
  public static HandsetStorageDetails newInstance() {
    return new HandsetStorageDetails();
  }

  public static final class InstanceHolder {
    private static final HandsetStorageDetails_Factory INSTANCE = new HandsetStorageDetails_Factory();
  }
}
