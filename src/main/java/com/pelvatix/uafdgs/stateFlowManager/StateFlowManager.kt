/*
 * Groups sealed state hierarchies for generic results, site-advisor connection, VPN status, scans,
 * chat and Wi-Fi scans; the outer class holds no state and only namespaces them. Payloads are
 * generic per subclass, so a when over a parent is exhaustive, yet the payload type is erased and
 * consumers must cast it.
 */
package com.pelvatix.uafdgs.stateFlowManager

class StateFlowManager {
    sealed class GenericState{
        data class Success<T>(val result: T?): GenericState()
        data class Error<T>(val error: T): GenericState()
    }

    sealed class SiteAdvisorState {
        data object Connected : SiteAdvisorState()
        data class Error<T>(val error: T?): SiteAdvisorState()
    }

    sealed class VpnState {
        data object Cancelled: VpnState()
        data class VpnStatus<T>(val status: T): VpnState()
        data class AutoConnectSettingStatus<T>(val status: T): VpnState()
    }

    sealed class ScanState{
        data object Started: ScanState()
        /**
         * All three payloads share one type T, and details defaults to null.
         */
        data class Scanned<T>(val source: T?,val result: T?, val details: T? = null): ScanState()
        data class Progress<T>(val result: T): ScanState()
        data class Completed<T>(val result: T): ScanState()
    }

    sealed class AsurionChatState{
        data class ChatState<T>(val result: T?): AsurionChatState()
    }

    sealed class WifiScanState{
        data object Started: WifiScanState()
        data class Scanned<T>(val result: T?): WifiScanState()
        data object Completed: WifiScanState()
        data object Cancelled: WifiScanState()
    }

}
