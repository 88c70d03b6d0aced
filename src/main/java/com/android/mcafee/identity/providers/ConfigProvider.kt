package com.android.mcafee.identity.providers

/** Remote-config values the identity screens read. */
interface ConfigProvider {
    /** Base URL of the icon service; the breached site's domain is appended to it. */
    val iconProviderBaseUrl: String
}
