package com.telteno.ucf.chrome.datasource

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.telteno.ucf.chrome.model.HomeInfo
import com.telteno.ucf.interfaces.AccessibilityChannelRegistry
import com.telteno.ucf.interfaces.FsAccessibilityService
import com.telteno.ucf.interfaces.TimeProvider
import com.telteno.ucf.interfaces.accessibility.AccessibilityEventListener
import com.telteno.ucf.interfaces.accessibility.AccessibilityHost
import com.telteno.ucf.interfaces.chrome.ChromeEventResult
import com.telteno.ucf.interfaces.chrome.ConnectionState
import com.telteno.ucf.interfaces.chrome.OverlayVisibility
import com.telteno.ucf.pedestal.interfaces.ServiceInfoProvider
import com.telteno.ucf.pedestal.interfaces.bridge.PedestalBridge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Reads Chrome's address bar from the accessibility events that [ChromeControlManager] registers it
 * for, tells the protection's views (through [uiCallback]) what the browser shows, and offers the
 * address it read as the current tab's URL.
 */
class ChromeEventProcessor(
    channelRegistry: AccessibilityChannelRegistry,
    service: FsAccessibilityService,
    private val uiCallback: ChromeUiCallback,
    pedestalBridge: PedestalBridge,
    serviceInfos: ServiceInfoProvider,
    private val clock: TimeProvider,
    private val urlMatcher: AllowedUrlMatcher
) : AccessibilityEventListener, ChromeTabDataSource {

    private val url = MutableStateFlow<String?>(null)

    /** When the last address was read, in the clock's milliseconds; 0 before the first. */
    @Volatile
    var lastDetectionTime: Long = 0L
        private set

    override val currentUrl: StateFlow<String?>
        get() = url

    override fun onAccessibilityEventReceived(event: AccessibilityEvent?, host: AccessibilityHost) {
        event ?: return
        read(event, host.rootNode())
    }

    /** What [event] tells about the browser's page. */
    fun process(event: AccessibilityEvent): Flow<ChromeEventResult> = flowOf(read(event, null))

    @Synchronized
    private fun read(event: AccessibilityEvent, root: AccessibilityNodeInfo?): ChromeEventResult {
        if (event.packageName?.toString() != HomeInfo.CHROME_PACKAGE) {
            // Another app (the launcher ...) came to the front: the browser's overlay goes.
            if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                uiCallback.onOverlayVisibilityChanged(OverlayVisibility.HIDDEN)
                uiCallback.onConnectionStateChanged(ConnectionState.EMPTY_STATE)
            }
            return ChromeEventResult.Unhandled
        }
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.className?.toString()?.let { uiCallback.onActivityNameChanged(it) }
        }
        val address = addressOf(event.source) ?: addressOf(root) ?: return ChromeEventResult.Unhandled
        val allowed = urlMatcher.isAllowed(address)
        url.value = address
        lastDetectionTime = clock.currentTimeMillis()
        uiCallback.onConnectionStateChanged(if (allowed) ConnectionState.WHITELISTED_REGULAR else ConnectionState.EMPTY_STATE)
        uiCallback.onOverlayVisibilityChanged(OverlayVisibility.VISIBLE)
        return ChromeEventResult.Detected(address, allowed)
    }

    /** The text of Chrome's address bar in or at [node], null when it holds none. */
    private fun addressOf(node: AccessibilityNodeInfo?): String? {
        node ?: return null
        val bar = if (node.viewIdResourceName == URL_BAR_ID) node else node.findAccessibilityNodeInfosByViewId(URL_BAR_ID)?.firstOrNull()
        return bar?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
    }

    companion object {
        private const val URL_BAR_ID = "com.android.chrome:id/url_bar"
    }
}
