/*
 * Supplies DevicePropertiesImpl instances for Dagger, resolving each constructor argument from its
 * Provider when get() runs. Each get() builds a new instance, which immediately measures storage
 * to pick the thumbnail size. Reuse as a singleton is left to the component that holds this
 * factory.
 */
package com.bridato.syncdrive.android.model.configuration;

import android.app.ActivityManager;
import android.view.WindowManager;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.Environment;
import com.minonia.mockable.android.os.StatFsFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class DevicePropertiesImpl_Factory implements Factory<DevicePropertiesImpl> {
  private final Provider<Log> logProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<StatFsFactory> statFsFactoryProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  /**
   * Bound under the name screenLayout. Its Integer is unboxed to int when passed on, so a null
   * value would throw NullPointerException.
   */
  private final Provider<Integer> screenLayoutProvider;

  public DevicePropertiesImpl_Factory(Provider<Log> logProvider,
      Provider<Environment> environmentProvider, Provider<StatFsFactory> statFsFactoryProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<ActivityManager> activityManagerProvider, Provider<Integer> screenLayoutProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.screenLayoutProvider = screenLayoutProvider;
  }

  @Override
  public DevicePropertiesImpl get() {
    // The providers are resolved in constructor parameter order on every call.
    return newInstance(logProvider.get(), environmentProvider.get(), statFsFactoryProvider.get(), windowManagerProvider.get(), activityManagerProvider.get(), screenLayoutProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static DevicePropertiesImpl_Factory create(Provider<Log> logProvider,
      Provider<Environment> environmentProvider, Provider<StatFsFactory> statFsFactoryProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<ActivityManager> activityManagerProvider, Provider<Integer> screenLayoutProvider) {
    return new DevicePropertiesImpl_Factory(logProvider, environmentProvider, statFsFactoryProvider, windowManagerProvider, activityManagerProvider, screenLayoutProvider);
  }

  /**
   * Builds the object directly from already resolved values, skipping the providers.
   */
  public static DevicePropertiesImpl newInstance(Log log, Environment environment,
      StatFsFactory statFsFactory, WindowManager windowManager, ActivityManager activityManager,
      int screenLayout) {
    return new DevicePropertiesImpl(log, environment, statFsFactory, windowManager, activityManager, screenLayout);
  }
}
