/*
 * Supplies WifiSetupDao objects to Dagger by passing the Application from applicationProvider to
 * WifiRoomModule.getWifiSetupDAO. WifiSetupDao is the type that
 * WifiRoomModule_GetWifiSetupDBManagerFactory asks its own provider for.
 */
package com.zenrivio.safewifi.ui.dagger;

import android.app.Application;

import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiRoomModule_GetWifiSetupDAOFactory implements Factory<WifiSetupDao>{
    private final WifiRoomModule module;
    private final Provider<Application> applicationProvider;

    public WifiRoomModule_GetWifiSetupDAOFactory(WifiRoomModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static WifiRoomModule_GetWifiSetupDAOFactory create(WifiRoomModule module, Provider<Application> applicationProvider) {
        return new WifiRoomModule_GetWifiSetupDAOFactory(module, applicationProvider);
    }

    public static WifiSetupDao getWifiSetupDAO(WifiRoomModule module, Application application) {
        // checkNotNullFromProvides passes a non-null DAO through unchanged and throws a
        // NullPointerException for null, so a module that fails to build one is caught at
        // injection.
        return Preconditions.checkNotNullFromProvides(module.getWifiSetupDAO(application));
    }

    @Override
    public WifiSetupDao get() {
        return getWifiSetupDAO(this.module, this.applicationProvider.get());
    }
}
