/*
 * Supplies WifiDao objects to Dagger by giving the Application from applicationProvider to
 * WifiRoomModule.getWifiDAO. WifiDao is the type that WifiRoomModule_GetWifiDBManagerFactory asks
 * its provider for.
 */
package com.zenrivio.safewifi.ui.dagger;

import android.app.Application;

import com.zenrivio.safewifi.ui.database.WifiDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiRoomModule_GetWifiDAOFactory implements Factory<WifiDao> {
    private final WifiRoomModule module;
    private final Provider<Application> applicationProvider;

    public WifiRoomModule_GetWifiDAOFactory(WifiRoomModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static WifiRoomModule_GetWifiDAOFactory create(WifiRoomModule module, Provider<Application> applicationProvider) {
        return new WifiRoomModule_GetWifiDAOFactory(module, applicationProvider);
    }

    public static WifiDao getWifiDAO(WifiRoomModule module, Application application) {
        // A null from getWifiDAO makes checkNotNullFromProvides throw a NullPointerException, so a
        // null WifiDao is never handed out.
        return Preconditions.checkNotNullFromProvides(module.getWifiDAO(application));
    }

    @Override
    public WifiDao get() {
        // The Application is read from its provider on every call, not in the constructor, so
        // creating this factory does no lookup.
        return getWifiDAO(this.module, this.applicationProvider.get());
    }
}
