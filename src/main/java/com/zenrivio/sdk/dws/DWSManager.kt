package com.zenrivio.sdk.dws

import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.otp.OTPService
import com.zenrivio.sdk.dws.storage.DWSConfigurations
import com.zenrivio.sdk.dws.vault.VaultService

/**
 * Entry point for initializing the DWS SDK and providing access
 * to the services in the SDK.
 */
interface DWSManager {
    companion object {
        /**
         * Service name for the manager; the framework builder's own name adds the ".fwbuilder"
         * suffix to it.
         */
        const val NAME: String = "dwsservice"
    }

    /**
     * Initialize the SDK.
     *
     * @param configurations for the DWS SDK
     * @param accessTokenProvider [AccessTokenProvider] implementation, that provide Access Token
     * for DWS feature to use.
     */
    fun initialize(configurations: DWSConfig, accessTokenProvider: AccessTokenProvider)

    /**
     * Returns whether or not the SDK is initialized.
     */
    fun isInitialized(): Boolean

    /**
     * Returns `true` if the SDK is enabled, `false` otherwise
     */
    fun isEnabled(): Boolean


    /**
     * Enables the SDK.
     */
    fun enable()

    /**
     * Disables the SDK.
     */
    fun disable()

    /**
     * This returns the currently active DWS configuration
     * @return an instance of DWSConfigurations - Configuration of SDK
     */
    fun getConfiguration(): DWSConfigurations

    // Start of services exposed by SDK
    /**
     * @return an instance of VaultService- to manage data vault
     */
    fun getVaultService(): VaultService

    /**
     * @return an instance of BreachDetailsService
     */
    fun getBreachDetailsService(): BreachDetailsService

    /**
     * @return an instance of OTPService- to manage one time passwords
     */
    fun getOtpService(): OTPService
}
