/*
 * Supplies a singleton-scoped NotificationManager, fetched from the application context's
 * notification system service. It also brings in the activity injector bindings through the
 * included module.
 */
package com.minonia.android.notification.dagger;

import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RestrictTo;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(includes = NotificationComponentsInjectors.class)
public class NotificationDaggerModule {

    @Provides
    @Singleton
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public NotificationManager provideNotificationManager(final Context applicationContext)  {
        return (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
