/*
 * Dagger factory for SncConfigConfigurationImpl, which takes no dependencies. create hands out one
 * shared factory held in InstanceHolder, whose static field is set when that class is first used.
 * get and newInstance still build a new SncConfigConfigurationImpl on each call.
 */
package com.bridato.syncdrive.android.model.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SncConfigConfigurationImpl_Factory implements Factory<SncConfigConfigurationImpl> {
  @Override
  public SncConfigConfigurationImpl get() {
    return newInstance();
  }

  public static SncConfigConfigurationImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SncConfigConfigurationImpl newInstance() {
    return new SncConfigConfigurationImpl();
  }

  public static final class InstanceHolder {
    private static final SncConfigConfigurationImpl_Factory INSTANCE = new SncConfigConfigurationImpl_Factory();

    private InstanceHolder() {
    }
  }
}
