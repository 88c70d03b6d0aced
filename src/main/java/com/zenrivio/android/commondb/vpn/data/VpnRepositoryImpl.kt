/*
 * Backs each VPN setting with one fixed key from VpnConstants and forwards every read and write to
 * the injected CommonDataRepository, keeping no values in this class. Getters return whatever
 * nullable value the repository yields, and persist calls overwrite the single value under that
 * key.
 */
package com.zenrivio.android.commondb.vpn.data

import com.zenrivio.android.sdk.commondb.CommonDataRepository
import com.zenrivio.android.sdk.commondb.VpnRepository

/**
 * Core implementation of [VpnRepository] which uses
 * [CommonDataRepository] to store and retrieve VPN related
 * information.
 */
internal class VpnRepositoryImpl(
        private val commonDataRepository: CommonDataRepository
) : VpnRepository {

    // region Safe-reconnect status
    override fun getSafeReconnectStatus(): Boolean? {
        // The nullable result is passed through unchanged rather than defaulted to false, so
        // callers must handle null.
        return commonDataRepository.getBoolean(VpnConstants.SAFE_RECONNECT_STATUS)
    }

    override fun persistSafeReconnectStatus(isSafeReconnectEnabled: Boolean) {
        commonDataRepository.persistBoolean(VpnConstants.SAFE_RECONNECT_STATUS, isSafeReconnectEnabled)
    }
    // endregion

    // region VPN connection preference
    override fun getVpnAutoConnectionPreference(): String? {
        return commonDataRepository.getString(VpnConstants.VPN_CONNECTION_PREFERENCE)
    }

    override fun persistVpnAutoConnectionPreference(vpnPreferenceSetting: String) {
        commonDataRepository.persistString(VpnConstants.VPN_CONNECTION_PREFERENCE, vpnPreferenceSetting)
    }
    // endregion

    // region VPN targeted countries
    override fun getVpnTargetedCountryCode(): String? {
        return commonDataRepository.getString(VpnConstants.VPN_TARGETED_COUNTRY_CODE)
    }

    /**
     * Stored as given, with no format check on the code.
     */
    override fun persistVpnTargetedCountryCode(countryCode: String) {
        commonDataRepository.persistString(VpnConstants.VPN_TARGETED_COUNTRY_CODE, countryCode)
    }
    // endregion

    // region VPN whitelisted packages
    override fun getVpnWhiteListedPackage(): String? {
        return commonDataRepository.getString(VpnConstants.VPN_WHITELISTED_PACKAGES)
    }

    /**
     * All whitelisted packages are carried in one string under one key, and any joining or
     * splitting of entries is left to the caller.
     */
    override fun persistVpnWhiteListedPackage(whiteListedPackages: String) {
        commonDataRepository.persistString(VpnConstants.VPN_WHITELISTED_PACKAGES, whiteListedPackages)
    }
    // endregion
}
