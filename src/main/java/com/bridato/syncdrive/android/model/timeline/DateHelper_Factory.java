/*
 * Dagger-generated factory that builds DateHelper from four providers. Each get() resolves the
 * MediaStore helper, the log and the type recognizer at once. It hands the Mpeg4DateHelper
 * provider itself to the constructor, so MPEG-4 helpers are only obtained later, when a date
 * lookup runs. get() builds a new DateHelper on every call; caching under the Singleton scope
 * recorded in the annotation is left to the Dagger component.
 */
package com.bridato.syncdrive.android.model.timeline;

import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DateHelper_Factory implements Factory<DateHelper> {
  private final Provider<Mpeg4DateHelper> mpeg4DateHelperProvider;

  private final Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider;

  private final Provider<Log> logProvider;

  private final Provider<TypeRecognized> typeRecognizedProvider;

  public DateHelper_Factory(Provider<Mpeg4DateHelper> mpeg4DateHelperProvider,
      Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider, Provider<Log> logProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    this.mpeg4DateHelperProvider = mpeg4DateHelperProvider;
    this.mediaStoreDateHelperProvider = mediaStoreDateHelperProvider;
    this.logProvider = logProvider;
    this.typeRecognizedProvider = typeRecognizedProvider;
  }

  @Override
  public DateHelper get() {
    // The first argument is passed unresolved, unlike the other three, to match DateHelper's
    // Provider<Mpeg4DateHelper> parameter.
    return newInstance(mpeg4DateHelperProvider, mediaStoreDateHelperProvider.get(), logProvider.get(), typeRecognizedProvider.get());
  }

  /**
   * create only wraps the four providers. newInstance builds a DateHelper directly from values
   * that are already resolved, bypassing the providers.
   */
  public static DateHelper_Factory create(Provider<Mpeg4DateHelper> mpeg4DateHelperProvider,
      Provider<MediaStoreDateHelper> mediaStoreDateHelperProvider, Provider<Log> logProvider,
      Provider<TypeRecognized> typeRecognizedProvider) {
    return new DateHelper_Factory(mpeg4DateHelperProvider, mediaStoreDateHelperProvider, logProvider, typeRecognizedProvider);
  }

  public static DateHelper newInstance(Provider<Mpeg4DateHelper> mpeg4DateHelperProvider,
      MediaStoreDateHelper mediaStoreDateHelper, Log log, TypeRecognized typeRecognized) {
    return new DateHelper(mpeg4DateHelperProvider, mediaStoreDateHelper, log, typeRecognized);
  }
}
