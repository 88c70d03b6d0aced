/*
 * Supplies the safe Wi-Fi data layer as singletons. Each DAO comes from WifiDatabase.getInstance
 * called with the Application, and each manager is built over the DAO binding of its own kind. A
 * manager therefore shares its DAO instance with any other class in the component that injects
 * that DAO.
 */
package com.zenrivio.safewifi.ui.dagger

import android.app.Application
import com.zenrivio.safewifi.ui.database.WifiDBManager
import com.zenrivio.safewifi.ui.database.WifiDBManagerImpl
import com.zenrivio.safewifi.ui.database.WifiDao
import com.zenrivio.safewifi.ui.database.WifiDatabase
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManager
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDBManagerImpl
import com.zenrivio.safewifi.ui.database.trustedwifi.TrustedWifiDao
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManager
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDBManagerImpl
import com.zenrivio.safewifi.ui.database.wifisetup.WifiSetupDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The safe Wi-Fi database: its three DAOs, all from the one WifiDatabase, and the managers over them.
 */
@Module
class WifiRoomModule {

    /**
     * Because of the singleton scope, this provider runs once per component, and later requests
     * reuse the same WifiDao.
     */
    @Singleton
    @Provides
    fun getWifiDAO(application: Application): WifiDao = WifiDatabase.getInstance(application).wifiDao()

    /**
     * Built over the WifiDao from the provider above.
     */
    @Singleton
    @Provides
    fun getWifiDBManager(dao: WifiDao): WifiDBManager = WifiDBManagerImpl(dao)

    /**
     * Asks the same WifiDatabase.getInstance, with the same Application, for the setup DAO.
     */
    @Singleton
    @Provides
    fun getWifiSetupDAO(application: Application): WifiSetupDao =
        WifiDatabase.getInstance(application).wifiSetupDao()

    /**
     * Wraps the singleton WifiSetupDao, so every injector of this manager sees the same DAO.
     */
    @Singleton
    @Provides
    fun getWifiSetupDBManager(dao: WifiSetupDao): WifiSetupDBManager = WifiSetupDBManagerImpl(dao)

    /**
     * Goes through the same getInstance call, this time for the trusted Wi-Fi DAO.
     */
    @Singleton
    @Provides
    fun getTrustedWifiDAO(application: Application): TrustedWifiDao =
        WifiDatabase.getInstance(application).trustedWifiDao()

    /**
     * Wraps the singleton TrustedWifiDao provided just above.
     */
    @Singleton
    @Provides
    fun getTrustedWifiDBManager(dao: TrustedWifiDao): TrustedWifiDBManager = TrustedWifiDBManagerImpl(dao)
}
