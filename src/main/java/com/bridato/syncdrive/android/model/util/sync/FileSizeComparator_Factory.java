/*
 * Dagger factory for FileSizeComparator, which has no dependencies. One shared factory object is
 * held in a lazily loaded holder class, and each get call builds a new comparator.
 */
package com.bridato.syncdrive.android.model.util.sync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FileSizeComparator_Factory implements Factory<FileSizeComparator> {
  @Override
  public FileSizeComparator get() {
    // Every call constructs a fresh comparator; the Singleton scope is enforced by the component,
    // not by this method.
    return newInstance();
  }

  public static FileSizeComparator_Factory create() {
    // Returns the same factory object each time. InstanceHolder creates it on first access,
    // through class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static FileSizeComparator newInstance() {
    return new FileSizeComparator();
  }

  public static final class InstanceHolder {
    private static final FileSizeComparator_Factory INSTANCE = new FileSizeComparator_Factory();

    private InstanceHolder() {
    }
  }
}
