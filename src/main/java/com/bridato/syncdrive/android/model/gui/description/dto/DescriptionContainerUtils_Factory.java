/*
 * Dagger factory for DescriptionContainerUtils: create() hands out one shared factory kept in a
 * holder class, while get() builds a new DescriptionContainerUtils on every call through
 * newInstance.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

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
    "KotlinInternalInJava",
    "cast"
})
public final class DescriptionContainerUtils_Factory implements Factory<DescriptionContainerUtils> {
  @Override
  public DescriptionContainerUtils get() {
    // The Singleton scope is not applied here; each call returns a new object.
    return newInstance();
  }

  public static DescriptionContainerUtils_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DescriptionContainerUtils newInstance() {
    return new DescriptionContainerUtils();
  }

  // INSTANCE is created when InstanceHolder is first used, and JVM class initialisation ensures
  // only one is ever made.
  public static final class InstanceHolder {
    private static final DescriptionContainerUtils_Factory INSTANCE = new DescriptionContainerUtils_Factory();

    private InstanceHolder() {
    }

    public static DescriptionContainerUtils_Factory getInstance() {
      return INSTANCE;
    }
  }
}
