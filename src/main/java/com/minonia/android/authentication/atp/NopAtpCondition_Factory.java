/*
 * Supplies NopAtpCondition objects for Dagger; with no dependencies, one shared factory serves
 * every caller, while each get() still returns a new NopAtpCondition.
 */
package com.minonia.android.authentication.atp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NopAtpCondition_Factory implements Factory<NopAtpCondition> {
  @Override
  public NopAtpCondition get() {
    return newInstance();
  }

  public static NopAtpCondition_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NopAtpCondition newInstance() {
    return new NopAtpCondition();
  }

  /**
   * The holder creates the single factory lazily on first getInstance(), relying on class
   * initialization for thread safety.
   */
  public static final class InstanceHolder {
    private static final NopAtpCondition_Factory INSTANCE = new NopAtpCondition_Factory();

    private InstanceHolder() {}

    public static NopAtpCondition_Factory getInstance() {
      return INSTANCE;
    }
  }
}
