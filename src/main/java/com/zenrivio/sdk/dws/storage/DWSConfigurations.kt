/*
 * Declares the mutable DWS settings: analytics flag, connection timeout, base URLs, vault name,
 * and app identity grouped in AppConfigs.
 */
package com.zenrivio.sdk.dws.storage

interface DWSConfigurations {
    var analyticsEnabled: Boolean
    var appConfigs: AppConfigs
    var connectionTimeoutInSeconds: Int
    var idsBaseUrl: String
    var idsHistoryBaseUrl: String
    var otpBaseUrl: String
    var vaultBaseUrl: String
    var vaultName: String

    data class AppConfigs(val appId: String, val affId: Int, val culture: String)
}
