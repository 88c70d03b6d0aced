/*
 * Groups per-environment settings: server, auth and CMS addresses, CMS keys, an app token, package
 * id, app name and a local-templates flag.
 */
package com.pelvatix.neon.debug.model

data class EnvironmentConfig(
    val useLocalTemplates: Boolean,
    // App Configuration
    val packageId: String,
    val baseServerUrl: String,
    val appSchemaUrl: String,
    val authServerUrl: String,
    val numberVerifyAuthServerUrl: String,
    val cmsServerUrl: String,
    val cmsPublicKey: String,
    val cmsLocalJwt: String,
    // Tokens
    val instaBugAppToken: String,

    val appName: String
)
