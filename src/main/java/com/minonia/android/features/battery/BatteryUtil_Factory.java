/*
 * Supplies BatteryUtil objects for Dagger and builds a new one from the current Context on every
 * get(); create() wraps a context provider, and newInstance() calls the constructor directly.
 */
package com.minonia.android.features.battery;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BatteryUtil_Factory implements Factory<BatteryUtil> {
  private final Provider<Context> contextProvider;

  public BatteryUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BatteryUtil get() {
    // The Context is resolved on each call, not when this factory is constructed.
    return newInstance(contextProvider.get());
  }

  public static BatteryUtil_Factory create(Provider<Context> contextProvider) {
    return new BatteryUtil_Factory(contextProvider);
  }

  public static BatteryUtil newInstance(Context context) {
    return new BatteryUtil(context);
  }
}
