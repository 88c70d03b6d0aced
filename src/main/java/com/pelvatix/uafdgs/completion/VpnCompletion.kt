/*
 * Sealed result of a VPN operation: a VPN status or an auto-connect setting status, each carrying
 * a payload of any type, or a cancellation, so a when can match every case.
 */
package com.pelvatix.uafdgs.completion

sealed class VpnCompletion {
    companion object {
        fun <T> vpnStatus(status: T): VpnStatus<T> = VpnStatus(status)

        fun <T> autoConnectSettingStatus(status: T): AutoConnectSettingStatus<T> =
            AutoConnectSettingStatus(status)

        fun cancelled(): Cancelled {
            return Cancelled
        }
    }

    data class VpnStatus<T>(
        val status: T,
    ) : VpnCompletion()

    data class AutoConnectSettingStatus<T>(
        val status: T,
    ) : VpnCompletion()

    /**
     * Singleton with no data; cancelled() returns this same instance.
     */
    data object Cancelled : VpnCompletion()
}
