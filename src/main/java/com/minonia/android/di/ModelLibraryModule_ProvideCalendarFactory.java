/*
 * Supplies a Calendar from ModelLibraryModule.provideCalendar. The empty ScopeMetadata marks the
 * binding as unscoped, so each injection runs the module method again.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ModelLibraryModule_ProvideCalendarFactory implements Factory<Calendar> {
  private final ModelLibraryModule module;

  public ModelLibraryModule_ProvideCalendarFactory(ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public Calendar get() {
    // Each call goes back to the module; nothing here keeps a previous Calendar.
    return provideCalendar(module);
  }

  public static ModelLibraryModule_ProvideCalendarFactory create(ModelLibraryModule module) {
    return new ModelLibraryModule_ProvideCalendarFactory(module);
  }

  public static Calendar provideCalendar(ModelLibraryModule instance) {
    // A null Calendar from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCalendar());
  }
}
