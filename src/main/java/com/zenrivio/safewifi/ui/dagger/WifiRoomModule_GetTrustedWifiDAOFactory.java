/*
 * Supplies TrustedWifiDao objects to Dagger by passing the Application from its provider to
 * WifiRoomModule.getTrustedWifiDAO. Both get() and the static getTrustedWifiDAO end in that one
 * module call, and create only wraps the constructor.
 */
package com.zenrivio.safewifi.ui.dagger;

import android.app.Application;

import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class WifiRoomModule_GetTrustedWifiDAOFactory implements Factory<TrustedWifiDao>{
    private final WifiRoomModule module;
    private final Provider<Application> applicationProvider;
    public WifiRoomModule_GetTrustedWifiDAOFactory(WifiRoomModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static WifiRoomModule_GetTrustedWifiDAOFactory create(WifiRoomModule module, Provider<Application> applicationProvider){
        return new WifiRoomModule_GetTrustedWifiDAOFactory(module, applicationProvider);
    }

    public static TrustedWifiDao getTrustedWifiDAO(WifiRoomModule module, Application application) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a null DAO fails here and not at its first use.
        return Preconditions.checkNotNullFromProvides(module.getTrustedWifiDAO(application));
    }

    @Override
    public TrustedWifiDao get() {
        return getTrustedWifiDAO(this.module, this.applicationProvider.get());
    }
}
