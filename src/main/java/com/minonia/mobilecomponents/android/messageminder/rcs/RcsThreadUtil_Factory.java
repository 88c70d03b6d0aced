/*
 * Creates RcsThreadUtil for Dagger, resolving the context, the log and the text utilities from
 * their providers whenever get() runs. The Singleton scope metadata lets the component keep one
 * shared instance instead of calling this factory repeatedly.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RcsThreadUtil_Factory implements Factory<RcsThreadUtil> {
  /**
   * Supplies the Context whose ContentResolver carries every thread query and update.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Log> logProvider;

  private final Provider<TextUtils> textUtilsProvider;

  public RcsThreadUtil_Factory(Provider<Context> contextProvider, Provider<Log> logProvider,
      Provider<TextUtils> textUtilsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.textUtilsProvider = textUtilsProvider;
  }

  @Override
  public RcsThreadUtil get() {
    return newInstance(contextProvider.get(), logProvider.get(), textUtilsProvider.get());
  }

  /**
   * Static entry point that generated components use to wire the factory.
   */
  public static RcsThreadUtil_Factory create(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<TextUtils> textUtilsProvider) {
    return new RcsThreadUtil_Factory(contextProvider, logProvider, textUtilsProvider);
  }

  /**
   * Direct constructor call for callers that already hold the dependencies.
   */
  public static RcsThreadUtil newInstance(Context context, Log log, TextUtils textUtils) {
    return new RcsThreadUtil(context, log, textUtils);
  }
}
