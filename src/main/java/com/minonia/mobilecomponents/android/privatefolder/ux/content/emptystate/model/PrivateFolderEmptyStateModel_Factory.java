/*
 * Creates PrivateFolderEmptyStateModel objects, which need no dependencies, so the factory holds
 * no providers and one shared factory serves all callers.
 */
package com.minonia.mobilecomponents.android.privatefolder.ux.content.emptystate.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivateFolderEmptyStateModel_Factory implements Factory<PrivateFolderEmptyStateModel> {
  @Override
  public PrivateFolderEmptyStateModel get() {
    return newInstance();
  }

  public static PrivateFolderEmptyStateModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrivateFolderEmptyStateModel newInstance() {
    return new PrivateFolderEmptyStateModel();
  }

  /**
   * INSTANCE is built when this holder is first initialised, on the first create() call. JVM class
   * initialisation makes that happen once, even across threads.
   */
  public static final class InstanceHolder {
    private static final PrivateFolderEmptyStateModel_Factory INSTANCE = new PrivateFolderEmptyStateModel_Factory();

    private InstanceHolder() {}
  }
}
