/*
 * Holds mutable endpoint URLs, vault name, analytics flag and app settings behind the
 * DWSConfigurations contract.
 */
package com.zenrivio.sdk.dws

import com.zenrivio.sdk.dws.storage.DWSConfigurations

class DWSConfig(
    override var idsBaseUrl: String,
    override var idsHistoryBaseUrl: String,
    override var otpBaseUrl: String,
    override var vaultBaseUrl: String,
    override var vaultName: String,
    override var analyticsEnabled: Boolean,
    override var appConfigs: DWSConfigurations.AppConfigs
) : DWSConfigurations {
    /**
     * Defaults to 60 seconds and is not a constructor parameter, so change it after construction.
     */
    override var connectionTimeoutInSeconds: Int = 60
}
