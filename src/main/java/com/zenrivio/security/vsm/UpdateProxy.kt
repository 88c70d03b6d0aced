/*
 * Proxy settings passed to VirusScan.update, with proxyType and authType meant to take the
 * companion constants.
 */
package com.zenrivio.security.vsm

interface UpdateProxy {

    companion object {
        const val PROXY_TYPE_HTTP = 0x01

        const val AUTH_TYPE_NONE = 0x00
        const val AUTH_TYPE_BASIC = 0x01
    }

    val proxyType: Int

    val authType: Int

    val address: String?

    val port: Int

    val userName: String?

    val password: String?
}
