/*
 * Dagger Factory that builds PictureHelper from a Log provider. get resolves the provider and
 * creates a new PictureHelper on every call, leaving the Singleton scope recorded in ScopeMetadata
 * to whatever holds this factory.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.utils;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PictureHelper_Factory implements Factory<PictureHelper> {
  private final Provider<Log> logProvider;

  public PictureHelper_Factory(Provider<Log> logProvider) {
    this.logProvider = logProvider;
  }

  @Override
  public PictureHelper get() {
    return newInstance(logProvider.get());
  }

  public static PictureHelper_Factory create(Provider<Log> logProvider) {
    return new PictureHelper_Factory(logProvider);
  }

  public static PictureHelper newInstance(Log log) {
    return new PictureHelper(log);
  }
}
