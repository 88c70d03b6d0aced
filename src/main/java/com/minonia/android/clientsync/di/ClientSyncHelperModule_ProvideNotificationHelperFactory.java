/*
 * Supplies the NotificationHelper binding. Each get() resolves a NotificationHelperImpl and passes
 * it to ClientSyncHelperModule.provideNotificationHelper through the static helper, which rejects
 * a null result. The module reference is fixed when the factory is built.
 */
package com.minonia.android.clientsync.di;

import com.minonia.android.clientsync.implementation.NotificationHelperImpl;
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is metadata only; this factory calls the module again on every get() and
 * keeps nothing between calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientSyncHelperModule_ProvideNotificationHelperFactory implements Factory<NotificationHelper> {
  private final ClientSyncHelperModule module;

  private final Provider<NotificationHelperImpl> notificationHelperProvider;

  public ClientSyncHelperModule_ProvideNotificationHelperFactory(ClientSyncHelperModule module,
      Provider<NotificationHelperImpl> notificationHelperProvider) {
    this.module = module;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public NotificationHelper get() {
    // Resolving the impl comes first, so its provider's errors surface before the module method is
    // entered.
    return provideNotificationHelper(module, notificationHelperProvider.get());
  }

  public static ClientSyncHelperModule_ProvideNotificationHelperFactory create(
      ClientSyncHelperModule module,
      Provider<NotificationHelperImpl> notificationHelperProvider) {
    return new ClientSyncHelperModule_ProvideNotificationHelperFactory(module, notificationHelperProvider);
  }

  public static NotificationHelper provideNotificationHelper(ClientSyncHelperModule instance,
      NotificationHelperImpl notificationHelperImpl) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationHelper(notificationHelperImpl));
  }
}
