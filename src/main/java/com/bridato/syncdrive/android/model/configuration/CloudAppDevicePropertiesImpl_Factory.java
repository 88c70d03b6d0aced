/*
 * Builds CloudAppDevicePropertiesImpl for Dagger from six providers. create() wraps the providers,
 * and get() resolves all of them and passes the values to newInstance(), which calls the @Inject
 * constructor. The factory keeps only its provider fields and builds a new object on each get().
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
public final class CloudAppDevicePropertiesImpl_Factory implements Factory<CloudAppDevicePropertiesImpl> {
  private final Provider<Log> logProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<StatFsFactory> statFsFactoryProvider;

  private final Provider<WindowManager> windowManagerProvider;

  private final Provider<ActivityManager> activityManagerProvider;

  private final Provider<Integer> screenLayoutProvider;

  public CloudAppDevicePropertiesImpl_Factory(Provider<Log> logProvider,
      Provider<Environment> environmentProvider, Provider<StatFsFactory> statFsFactoryProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<Integer> screenLayoutProvider) {
    this.logProvider = logProvider;
    this.environmentProvider = environmentProvider;
    this.statFsFactoryProvider = statFsFactoryProvider;
    this.windowManagerProvider = windowManagerProvider;
    this.activityManagerProvider = activityManagerProvider;
    this.screenLayoutProvider = screenLayoutProvider;
  }

  @Override
  public CloudAppDevicePropertiesImpl get() {
    // All six providers are resolved eagerly, and each call constructs a fresh instance.
    return newInstance(logProvider.get(), environmentProvider.get(), statFsFactoryProvider.get(), windowManagerProvider.get(), activityManagerProvider.get(), screenLayoutProvider.get());
  }

  /**
   * Static entry point; it only stores the providers and resolves nothing.
   */
  public static CloudAppDevicePropertiesImpl_Factory create(Provider<Log> logProvider,
      Provider<Environment> environmentProvider, Provider<StatFsFactory> statFsFactoryProvider,
      Provider<WindowManager> windowManagerProvider,
      Provider<ActivityManager> activityManagerProvider,
      Provider<Integer> screenLayoutProvider) {
    return new CloudAppDevicePropertiesImpl_Factory(logProvider, environmentProvider, statFsFactoryProvider, windowManagerProvider, activityManagerProvider, screenLayoutProvider);
  }

  /**
   * Lets callers with ready values build the object directly; the argument order must match the
   * constructor's.
   */
  public static CloudAppDevicePropertiesImpl newInstance(Log logger, Environment environment,
      StatFsFactory statFsFactory, WindowManager windowManager, ActivityManager activityManager,
      int screenLayout) {
    return new CloudAppDevicePropertiesImpl(logger, environment, statFsFactory, windowManager, activityManager, screenLayout);
  }
}
