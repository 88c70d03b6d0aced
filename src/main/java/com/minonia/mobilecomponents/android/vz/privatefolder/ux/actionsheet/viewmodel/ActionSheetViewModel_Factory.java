/*
 * Supplies ActionSheetViewModel objects, which need no dependencies, so one stateless factory
 * instance is shared through InstanceHolder.
 */
package com.minonia.mobilecomponents.android.vz.privatefolder.ux.actionsheet.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ActionSheetViewModel_Factory implements Factory<ActionSheetViewModel> {
  @Override
  public ActionSheetViewModel get() {
    // Despite the Singleton scope recorded above, this returns a fresh view model on each call;
    // single-instance behaviour has to come from whatever wraps the factory.
    return newInstance();
  }

  /**
   * Returns the shared instance rather than allocating one. Java initializes InstanceHolder, and
   * with it INSTANCE, only on first use, and that initialization is thread-safe.
   */
  public static ActionSheetViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ActionSheetViewModel newInstance() {
    return new ActionSheetViewModel();
  }

  public static final class InstanceHolder {
    private static final ActionSheetViewModel_Factory INSTANCE = new ActionSheetViewModel_Factory();

    private InstanceHolder() {}

    public static ActionSheetViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
