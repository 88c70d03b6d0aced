/*
 * Supplies WifiSetupDBManager objects to Dagger by taking a WifiSetupDao from daoProvider and
 * handing it to WifiRoomModule.getWifiSetupDBManager. The static getWifiSetupDBManager lets code
 * that already holds a DAO skip the provider.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager;
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiRoomModule_GetWifiSetupDBManagerFactory implements Factory<WifiSetupDBManager> {
    private final WifiRoomModule module;
    private final Provider<WifiSetupDao> daoProvider;

    public WifiRoomModule_GetWifiSetupDBManagerFactory(WifiRoomModule module, Provider<WifiSetupDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }
    
    public static WifiRoomModule_GetWifiSetupDBManagerFactory create(WifiRoomModule module, Provider<WifiSetupDao> daoProvider) {
        return new WifiRoomModule_GetWifiSetupDBManagerFactory(module, daoProvider);
    }

    public static WifiSetupDBManager getWifiSetupDBManager(WifiRoomModule module, WifiSetupDao dao) {
        return Preconditions.checkNotNullFromProvides(module.getWifiSetupDBManager(dao));
    }

    @Override
    public WifiSetupDBManager get() {
        // Each call asks daoProvider again and invokes the module again, because this factory
        // keeps no instance between calls.
        return getWifiSetupDBManager(this.module, daoProvider.get());
    }
    
}
