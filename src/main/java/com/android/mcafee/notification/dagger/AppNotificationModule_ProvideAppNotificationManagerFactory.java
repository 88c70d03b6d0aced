/*
 * Supplies an AppNotificationManager to Dagger by passing the Android Application, read from its
 * provider on each get(), to AppNotificationModule.provideAppNotificationManager.
 */
package com.android.mcafee.notification.dagger;

import android.app.Application;

import com.android.mcafee.notification.AppNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppNotificationModule_ProvideAppNotificationManagerFactory implements Factory<AppNotificationManager> {
  private final AppNotificationModule module;

  private final Provider<Application> applicationProvider;

  public AppNotificationModule_ProvideAppNotificationManagerFactory(
      AppNotificationModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppNotificationManager get() {
    // The factory keeps no reference to the result, so every call runs the module method again
    // with a freshly resolved application.
    return provideAppNotificationManager(module, applicationProvider.get());
  }

  public static AppNotificationModule_ProvideAppNotificationManagerFactory create(
      AppNotificationModule module, Provider<Application> applicationProvider) {
    return new AppNotificationModule_ProvideAppNotificationManagerFactory(module, applicationProvider);
  }

  public static AppNotificationManager provideAppNotificationManager(AppNotificationModule instance,
      Application application) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAppNotificationManager(application));
  }
}
