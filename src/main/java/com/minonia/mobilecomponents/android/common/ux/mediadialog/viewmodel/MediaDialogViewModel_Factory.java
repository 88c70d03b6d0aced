/*
 * Creates MediaDialogViewModel for Dagger. The model takes no dependencies, so the factory holds
 * no state and create() returns one shared factory instead of allocating a new one.
 */
package com.minonia.mobilecomponents.android.common.ux.mediadialog.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MediaDialogViewModel_Factory implements Factory<MediaDialogViewModel> {
  @Override
  public MediaDialogViewModel get() {
    return newInstance();
  }

  public static MediaDialogViewModel_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static MediaDialogViewModel newInstance() {
    return new MediaDialogViewModel();
  }

  // The holder defers building INSTANCE until getInstance() first runs, and JVM class
  // initialisation makes that creation lazy and one-time.
  public static final class InstanceHolder {
    private static final MediaDialogViewModel_Factory INSTANCE = new MediaDialogViewModel_Factory();

    private InstanceHolder() {}

    public static MediaDialogViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
