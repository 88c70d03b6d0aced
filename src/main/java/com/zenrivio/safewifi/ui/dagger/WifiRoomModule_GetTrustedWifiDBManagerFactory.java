/*
 * Supplies TrustedWifiDBManager objects to Dagger. Each is built from a TrustedWifiDao, which is
 * pulled from daoProvider and passed to WifiRoomModule.getTrustedWifiDBManager, so the DAO binding
 * resolves first.
 */
package com.zenrivio.safewifi.ui.dagger;

import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager;
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiRoomModule_GetTrustedWifiDBManagerFactory implements Factory<TrustedWifiDBManager>{

    private final WifiRoomModule module;
    private final Provider<TrustedWifiDao> daoProvider;

    public WifiRoomModule_GetTrustedWifiDBManagerFactory(WifiRoomModule module, Provider<TrustedWifiDao> daoProvider) {
        this.module = module;
        this.daoProvider = daoProvider;
    }

    public static WifiRoomModule_GetTrustedWifiDBManagerFactory create(WifiRoomModule module, Provider<TrustedWifiDao> daoProvider) {
        return new WifiRoomModule_GetTrustedWifiDBManagerFactory(module, daoProvider);
    }

    public static TrustedWifiDBManager getTrustedWifiDBManager(WifiRoomModule module, TrustedWifiDao dao) {
        return Preconditions.checkNotNullFromProvides(module.getTrustedWifiDBManager(dao));
    }

    @Override
    public TrustedWifiDBManager get() {
        // Nothing is cached here: every get() asks daoProvider again and calls the module again,
        // so any sharing of the manager is decided by the module or by how this factory is
        // wrapped.
        return getTrustedWifiDBManager(module, this.daoProvider.get());
    }
}
