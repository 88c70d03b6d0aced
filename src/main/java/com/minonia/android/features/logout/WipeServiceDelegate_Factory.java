/*
 * Dagger Factory for WipeServiceDelegate. get resolves the NotificationManager provider and passes
 * the result to newInstance, which calls the constructor, so every get returns a new delegate.
 * create wraps a given provider in a new factory.
 */
package com.minonia.android.features.logout;

import com.minonia.android.notification.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WipeServiceDelegate_Factory implements Factory<WipeServiceDelegate> {
    private final Provider<NotificationManager> notificationManagerProvider;

    public WipeServiceDelegate_Factory(Provider<NotificationManager> notificationManagerProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
    }

    @Override
    public WipeServiceDelegate get() {
        return newInstance(this.notificationManagerProvider.get());
    }

    public static WipeServiceDelegate_Factory create(Provider<NotificationManager> provider) {
        return new WipeServiceDelegate_Factory(provider);
    }

    public static WipeServiceDelegate newInstance(NotificationManager notificationManager) {
        return new WipeServiceDelegate(notificationManager);
    }
}
