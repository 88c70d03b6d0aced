/*
 * Holds one configuration record; as a data class, its equality, hashing and copy() cover every
 * constructor property.
 */
package com.pelvatix.uafinfra.cms.data

/**
 * The two timeout integers and featureMap have no defaults, so callers must supply them.
 */
data class CmsConfiguration(
    var overwriteVersion: Boolean = false,
    val sub: String = "",
    var iat: Long? = 0,
    var exp: Long? = 0,
    var vaultPreExpiryTimeOut : Int,
    var vaultExpiryTimeOut : Int,
    var aud: String = "",
    var debugLoggingEnabled: Boolean = false,
    var disableSslPinning: Boolean = false,
    var minimumAppVersion: String = "",
    var minimumOsVersion: String = "",
    var authUrl: String? = null,
    var storeUrl: String? = null,
    var sslPubKeys: Map<String, ArrayList<String?>>? = mapOf(),
    var storeAppVersion: String = "",
    var featureMap: FeatureMap
)
