/*
 * Builds FileInputStreamFactoryImpl for injection; the empty scope metadata marks the binding as
 * unscoped, and each get() returns a new instance.
 */
package com.minonia.mobilecomponents.android.messageminder.io;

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
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FileInputStreamFactoryImpl_Factory implements Factory<FileInputStreamFactoryImpl> {
  @Override
  public FileInputStreamFactoryImpl get() {
    return newInstance();
  }

  public static FileInputStreamFactoryImpl_Factory create() {
    // The factory holds no state, so one shared instance is returned. It is created when
    // InstanceHolder is first loaded, and class initialization makes that happen only once, even
    // across threads.
    return InstanceHolder.INSTANCE;
  }

  public static FileInputStreamFactoryImpl newInstance() {
    return new FileInputStreamFactoryImpl();
  }

  public static final class InstanceHolder {
    private static final FileInputStreamFactoryImpl_Factory INSTANCE = new FileInputStreamFactoryImpl_Factory();

    private InstanceHolder() {}
  }
}
