/*
 * Supplies WifiDBManager objects to Dagger: get() takes a WifiDao from daoProvider and passes it
 * to WifiRoomModule.getWifiDBManager, so the manager is built on the DAO that the WifiDao binding
 * yields.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.database.WifiDBManager;
import com.zenrivio.safewifi.ui.database.WifiDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiRoomModule_GetWifiDBManagerFactory implements Factory<WifiDBManager> {
    private final WifiRoomModule module;
    private final Provider<WifiDao> daoProvider;

    public WifiRoomModule_GetWifiDBManagerFactory(WifiRoomModule module, Provider<WifiDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static WifiRoomModule_GetWifiDBManagerFactory create(WifiRoomModule module, Provider<WifiDao> daoProvider) {
        return new WifiRoomModule_GetWifiDBManagerFactory(module, daoProvider);
    }

    public static WifiDBManager getWifiDBManager(WifiRoomModule module, WifiDao dao) {
        // Wraps the module result in checkNotNullFromProvides, which throws a NullPointerException
        // if getWifiDBManager returns null and otherwise returns the value unchanged.
        return Preconditions.checkNotNullFromProvides(module.getWifiDBManager(dao));
    }

    @Override
    public WifiDBManager get() {
        return getWifiDBManager(this.module, this.daoProvider.get());
    }
}
