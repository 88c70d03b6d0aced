/*
 * Supplies DetailModel, which takes no dependencies, through one shared factory object held by
 * InstanceHolder. create always returns that same factory, while get and newInstance construct a
 * new DetailModel on each call.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.detail.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailModel_Factory implements Factory<DetailModel> {
  @Override
  public DetailModel get() {
    return newInstance();
  }

  public static DetailModel_Factory create() {
    return InstanceHolder.instance();
  }

  public static DetailModel newInstance() {
    return new DetailModel();
  }

  /**
   * Holder-class idiom: INSTANCE is created when instance is first used, and JVM class
   * initialization runs that creation once, even across threads.
   */
  public static final class InstanceHolder {
    private static final DetailModel_Factory INSTANCE = new DetailModel_Factory();

    private InstanceHolder() {}

    public static DetailModel_Factory instance() {
      return INSTANCE;
    }
  }
}
