/*
 * Dagger factory for the singleton ServiceUnavailableHandler. It keeps providers for the logger,
 * configuration, upload manager factory, HTTP date parser and AlarmManager. On each get() it
 * resolves four of them and passes the upload manager factory provider through unresolved, because
 * the handler's constructor takes a Provider for that dependency. Scope caching is the component's
 * job.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util;

import android.app.AlarmManager;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ServiceUnavailableHandler_Factory implements Factory<ServiceUnavailableHandler> {
  private final Provider<Log> logProvider;

  private final Provider<DvtConfigurable> dvtConfigurableProvider;

  private final Provider<UploadManagerFactory> uploadManagerFactoryProvider;

  private final Provider<HttpDateTime> httpDateTimeProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  /**
   * Stores all five providers without resolving any of them.
   */
  public ServiceUnavailableHandler_Factory(Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<HttpDateTime> httpDateTimeProvider, Provider<AlarmManager> alarmManagerProvider) {
    this.logProvider = logProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.httpDateTimeProvider = httpDateTimeProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  @Override
  public ServiceUnavailableHandler get() {
    // uploadManagerFactoryProvider is passed as is, without .get(), so the UploadManagerFactory is
    // created only when handle5xx needs it. This keeps building the handler from needing the
    // upload stack.
    return newInstance(logProvider.get(), dvtConfigurableProvider.get(), uploadManagerFactoryProvider, httpDateTimeProvider.get(), alarmManagerProvider.get());
  }

  /**
   * Static entry point the component uses to build this factory; it is the same as calling the
   * constructor.
   */
  public static ServiceUnavailableHandler_Factory create(Provider<Log> logProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<HttpDateTime> httpDateTimeProvider, Provider<AlarmManager> alarmManagerProvider) {
    return new ServiceUnavailableHandler_Factory(logProvider, dvtConfigurableProvider, uploadManagerFactoryProvider, httpDateTimeProvider, alarmManagerProvider);
  }

  /**
   * Note the mixed parameters: four resolved instances plus one Provider, in the same order as the
   * handler constructor.
   */
  public static ServiceUnavailableHandler newInstance(Log log, DvtConfigurable dvtConfigurable,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider, HttpDateTime httpDateTime,
      AlarmManager alarmManager) {
    return new ServiceUnavailableHandler(log, dvtConfigurable, uploadManagerFactoryProvider, httpDateTime, alarmManager);
  }
}
