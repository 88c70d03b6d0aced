/*
 * Creates DetailViewStore objects through the no-argument constructor. Because the factory holds
 * no state, create always returns the one shared instance kept in InstanceHolder. That instance
 * still builds a new store on every get, so the Singleton scope has to come from the component.
 */
package com.minonia.mobilecomponents.android.common.ux.detailview.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DetailViewStore_Factory implements Factory<DetailViewStore> {
  @Override
  public DetailViewStore get() {
    return newInstance();
  }

  public static DetailViewStore_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static DetailViewStore newInstance() {
    return new DetailViewStore();
  }

  /**
   * The holder class creates INSTANCE during its own class initialisation, which happens when
   * getInstance is first called.
   */
  public static final class InstanceHolder {
    private static final DetailViewStore_Factory INSTANCE = new DetailViewStore_Factory();

    private InstanceHolder() {
    }

    public static DetailViewStore_Factory getInstance() {
      return INSTANCE;
    }
  }
}
