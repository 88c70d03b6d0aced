/*
 * Declares the switches that decide which network interception paths are active (native, URL
 * connection, gRPC and network spans), plus keyword sanitization with its keyword set and reset
 * operations.
 */
package com.instabug.apm.networkinterception.configuration

internal interface NetworkInterceptionConfigurationProvider {

    fun isNativeInterceptionEnabled(): Boolean
    fun isKeywordSanitizationEnabled(): Boolean
    var iBGSanitizationKeywords: Set<String>
    fun resetIBGSanitizationKeywords()
    var keywordSanitizationFeatureEnabled: Boolean

    fun isUrlConnectionInterceptionEnabled(): Boolean
    fun reset()
    var networkSpansFeatureEnabled: Boolean
    fun isNetworkSpansEnabled(): Boolean
    var cpNativeInterceptionFeatureEnabled: Boolean
    fun isCPNativeInterceptionEnabled(): Boolean
    fun isGrpcInterceptionEnabled(): Boolean
}
