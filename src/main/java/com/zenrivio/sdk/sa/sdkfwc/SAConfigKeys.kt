package com.zenrivio.sdk.sa.sdkfwc

object SAConfigKeys {
    /**
     * true to enable SNS support, false otherwise.
     */
    val ENABLE_SNS = "enable_sns".intern()

    /**
     * Lists every key the license processor reads; a new key must be added here to be picked up.
     */
    fun values(): Array<String> {
        return arrayOf(ENABLE_SNS)
    }
}
