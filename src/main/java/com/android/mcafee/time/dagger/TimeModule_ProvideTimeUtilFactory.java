/*
 * Supplies TimeUtil through TimeModule.provideTimeUtil, passing in the Application taken from its
 * provider on each get() call.
 */
package com.android.mcafee.time.dagger;

import android.app.Application;

import com.android.mcafee.time.TimeUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class TimeModule_ProvideTimeUtilFactory implements Factory<TimeUtil> {
  private final TimeModule module;

  private final Provider<Application> applicationProvider;

  public TimeModule_ProvideTimeUtilFactory(TimeModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TimeUtil get() {
    // The Application is fetched on each call and handed straight to the module. This class keeps
    // no TimeUtil, so any caching must happen outside it.
    return provideTimeUtil(module, applicationProvider.get());
  }

  public static TimeModule_ProvideTimeUtilFactory create(TimeModule module,
      Provider<Application> applicationProvider) {
    return new TimeModule_ProvideTimeUtilFactory(module, applicationProvider);
  }

  public static TimeUtil provideTimeUtil(TimeModule instance, Application application) {
    // A null TimeUtil from the module raises an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeUtil(application));
  }
}
