/*
 * Sets up the DWM SDK and hands out its four feature managers. initializeConfig must succeed
 * first: it stores and loads the DwmConfig, imports the SDK configs, then builds every manager
 * around one shared config store and network client, and only after that reports success. Until
 * then the lateinit managers are unset, so their getters would throw. serverDate is read on its
 * own from a value held by DwmNetworkClient.
 */
package com.zenrivio.dwm.impl

import android.content.Context
import android.os.Bundle
import com.zenrivio.android.debug.McLog
import com.zenrivio.sdk.dwm.DWMServiceManager
import com.zenrivio.sdk.dwm.asset.AssetManager
import com.zenrivio.sdk.dwm.asset.AssetManagerImpl
import com.zenrivio.sdk.dwm.breach.BreachManager
import com.zenrivio.sdk.dwm.breach.BreachManagerImpl
import com.zenrivio.sdk.dwm.builder.DwmConfig
import com.zenrivio.sdk.dwm.idrestoration.IDRestorationManager
import com.zenrivio.sdk.dwm.idrestoration.IDRestorationManagerImpl
import com.zenrivio.sdk.dwm.network.DwmNetworkClient
import com.zenrivio.sdk.dwm.network.ServiceFactory2
import com.zenrivio.sdk.dwm.otp.OtpManager
import com.zenrivio.sdk.dwm.otp.OtpManagerImpl
import com.zenrivio.sdk.dwm.storage.ConfigStoreImpl
import com.zenrivio.sdk.dwm.storage.SdkConfigImporter
import com.zenrivio.sdk.framework.config.ConfigRawAttributesLoader
import com.zenrivio.sdk.framework.config.SDKCommonConfig
import com.zenrivio.sdk.framework.core.SdkInitializerCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DwmServiceManagerImpl(private val context: Context) : DWMServiceManager {

    private var config: DwmConfig? = null

    private lateinit var otpManager: OtpManager

    private lateinit var breachManager: BreachManager

    private lateinit var assetManager: AssetManager

    private lateinit var idRestorationManager: IDRestorationManager


    /**
     * All four managers get the same ConfigStoreImpl and the same DwmNetworkClient, whose service
     * is created from the store's base URL, so they all talk to one endpoint.
     */
    private fun initManagers() {
        val configStore: ConfigStoreImpl = ConfigStoreImpl.factory.getOrCreate(context)
        val dwmNetworkClient: DwmNetworkClient = DwmNetworkClient(ServiceFactory2.createService(configStore.baseUrl));
        assetManager = AssetManagerImpl(configStore,dwmNetworkClient);
        breachManager = BreachManagerImpl(configStore,dwmNetworkClient);
        otpManager = OtpManagerImpl(configStore,dwmNetworkClient);
        idRestorationManager =IDRestorationManagerImpl(configStore,dwmNetworkClient);
    }


    /**
     * Keeps the config and returns the loader's result; a non-null config gives its cipher util to
     * the loader.
     */
    private fun loadConfig(config: DwmConfig?): Boolean {
        this.config = config
        val configRawAttributesLoader =

                if(config != null) {
                    val cipherUtil = config.getCipherUtil()
                    ConfigRawAttributesLoader(cipherUtil)
                }
                else { ConfigRawAttributesLoader() }

        return configRawAttributesLoader.loadConfig(context, config)
    }

    override fun getAssetServiceManager(): AssetManager {
        return assetManager
    }

    override fun getBreachServiceManager(): BreachManager {
        return breachManager
    }

    override fun getIDRestorationManager(): IDRestorationManager {
        return idRestorationManager
    }

    override fun getOtpManager(): OtpManager {
        return otpManager;
    }

    /**
     * Parses DwmNetworkClient.accessToken with the English pattern "EEE, dd MMM yyyy HH:mm:ss z";
     * an empty value, or text that throws ParseException, gives null instead of a date.
     */
    override val serverDate: Date?
        get() {
        return try{
            if(DwmNetworkClient.accessToken.isNotEmpty()) {
                val date =  DwmNetworkClient.accessToken
                val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z",Locale.ENGLISH)
                val date1: Date = sdf.parse(date)

                McLog.d("getServerDate","server date is "+date1)
                return date1
                }
           return null
        } catch (e: ParseException) {
            McLog.e("ErrorParsing" ,"getServerDate() exception ${e.message}")
            null
        }
    }



    override fun initializeConfig(config: SDKCommonConfig?, callback: SdkInitializerCallback?) {

        try {
                // Any exception is caught below and sent to onInitializationFailed, and no manager
                // is built. That includes the NullPointerException from a null config and a
                // ClassCastException from a config that is not a DwmConfig.
                if (loadConfig(config!! as DwmConfig)) {
                    SdkConfigImporter.importSdkConfigs(context)
                    // Managers are built only after the config has been loaded and imported.
                    // Success is signalled afterwards, so callers can use the getters once it
                    // fires.
                    initManagers()
                    callback?.onInitializationSuccess()
                } else {
                    callback?.onInitializationFailed("Failed to load SDK config")
                }
        } catch (e: Exception) {
            callback?.onInitializationFailed("Exception occurred while initializing SDK config ${e.message}")
        }

    }

    override fun isConfigInitialized(): Boolean {
        return false
    }

    override fun updateConfig(config: Bundle?) {
    }

}
