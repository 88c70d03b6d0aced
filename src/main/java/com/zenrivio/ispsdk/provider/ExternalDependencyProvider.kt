/*
 * Read-only values from the host app that the SDK needs, such as affiliate, CSP keys, device,
 * country and locale.
 */
package com.zenrivio.ispsdk.provider

interface ExternalDependencyProvider {

    val affId : String

    val productCspSharedKey : String

    val productCspAppKey : String

    val CSPAppId : String

    val countryCode : String

    val deviceId : String

    val platform : String

    val culture : String

    val locale : String

}
