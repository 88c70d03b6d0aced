package com.zenrivio.sdk.dwm

import com.zenrivio.sdk.dwm.asset.AssetManager
import com.zenrivio.sdk.dwm.breach.BreachManager
import com.zenrivio.sdk.dwm.idrestoration.IDRestorationManager
import com.zenrivio.sdk.dwm.otp.OtpManager
import com.zenrivio.sdk.framework.core.SdkBase
import java.util.Date

/**
 * Entry point that hands out the asset, breach, ID restoration and OTP managers behind one SDK
 * service.
 */
interface DWMServiceManager : SdkBase {
    /**
     * Fetches server date
     * @return Date object or null when it is unable to retrieve current date from server
     */
    val serverDate: Date?

    /**
     * gets [AssetManager] implementation which provides functions to
     * perform Asset related operations
     */
    fun getAssetServiceManager(): AssetManager

    /**
     * gets [BreachManager] implementation which provides functions to
     * perform Breach alert operations
     * @return [BreachManager]
     */
    fun getBreachServiceManager(): BreachManager

    /**
     * gets [IDRestorationManager] implementation
     * @return [IDRestorationManager]
     */
    fun getIDRestorationManager(): IDRestorationManager

    /**
     * gets [OtpManager] implementation
     * @return [OtpManager]
     */
    fun getOtpManager(): OtpManager

    companion object ServiceCompanion {
        /**
         * Lookup key for this service; changing it breaks code that finds the service by this
         * name.
         */
        const val NAME = "dwmservice"
    }
}
