/*
 * Supplies GenericMediaImageFactory for Dagger. The class is built with a no-argument constructor,
 * so nothing is injected. create always returns the one factory held by InstanceHolder, while get
 * builds a new GenericMediaImageFactory on every call.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GenericMediaImageFactory_Factory implements Factory<GenericMediaImageFactory> {
  @Override
  public GenericMediaImageFactory get() {
    return newInstance();
  }

  public static GenericMediaImageFactory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static GenericMediaImageFactory newInstance() {
    return new GenericMediaImageFactory();
  }

  // INSTANCE is created when this holder class is first initialised, on the first getInstance
  // call, and JVM class initialisation makes that one-time creation thread-safe.
  public static final class InstanceHolder {
    private static final GenericMediaImageFactory_Factory INSTANCE = new GenericMediaImageFactory_Factory();

    private InstanceHolder() {}

    public static GenericMediaImageFactory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
