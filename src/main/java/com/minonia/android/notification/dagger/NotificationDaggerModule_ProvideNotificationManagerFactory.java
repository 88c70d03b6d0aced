/*
 * Builds the NotificationManager binding for Dagger. Each get() asks the Context provider for a
 * context and passes it to the module's provider method, so the factory itself keeps no result;
 * the singleton scope appears here only as metadata. The static provideNotificationManager makes
 * that call and passes the result through Preconditions.checkNotNullFromProvides, which throws
 * NullPointerException if the module returns null, for example when getSystemService yields no
 * manager.
 */
package com.minonia.android.notification.dagger;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationDaggerModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final NotificationDaggerModule module;

  private final Provider<Context> contextProvider;

  public NotificationDaggerModule_ProvideNotificationManagerFactory(NotificationDaggerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return provideNotificationManager(module, contextProvider.get());
  }

  public static NotificationDaggerModule_ProvideNotificationManagerFactory create(
      NotificationDaggerModule module, Provider<Context> contextProvider) {
    return new NotificationDaggerModule_ProvideNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager provideNotificationManager(NotificationDaggerModule instance,
      Context applicationContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(applicationContext));
  }
}
