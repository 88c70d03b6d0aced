package com.telteno.ucf.chrome.datasource

import android.os.RemoteException
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.util.PatternsCompat

import com.bea.xml.stream.q
import com.telteno.ucf.interfaces.PackageStateChecker
import com.telteno.ucf.interfaces.TimeProvider
import com.telteno.ucf.interfaces.UrlCheckRequest
import com.telteno.ucf.interfaces.UrlCheckService
import com.telteno.ucf.interfaces.browsing.IconVisibility
import com.telteno.ucf.interfaces.browsing.ShoppingSiteRating
import com.telteno.ucf.interfaces.browsing.ThreatIncident
import com.telteno.ucf.interfaces.browsing.UrlIconState
import com.telteno.ucf.interfaces.browsing.UrlProcessingState
import com.telteno.ucf.interfaces.browsing.UrlVerdict
import com.telteno.ucf.interfaces.cloud.UrlReputation
import com.telteno.ucf.interfaces.errors.UrlCheckError
import com.telteno.ucf.interfaces.handler.AccessibilityEventHandler
import com.telteno.ucf.interfaces.handler.HandlerEnvironment
import com.telteno.ucf.interfaces.reputation.ReputationCategory
import com.telteno.ucf.interfaces.shopping.ShoppingRating
import com.telteno.ucf.logging.Logger
import com.telteno.ucf.pedestal.core.flows.FlowLauncher
import com.telteno.ucf.pedestal.interfaces.ServiceInfoProvider
import com.telteno.ucf.pedestal.interfaces.network.ConnectivityChecker
import com.telteno.ucf.pedestal.interfaces.result.CloudResponse
import com.telteno.ucf.pedestal.interfaces.result.LoadResult

import io.reactivex.observers.DisposableObserver

import java.net.InetAddress
import java.net.URL

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformWhile

class ChromeUrlEventHandler(
    private val packageChecker: PackageStateChecker,
    private val urlRequester: UrlCheckService,
    private val iconController: IconViewController,
    private val connectivity: ConnectivityChecker,
    private val serviceInfos: ServiceInfoProvider,
    private val clock: TimeProvider,
    private val urlChecker: BlockedUrlChecker,
    dispatchers: CoroutineDispatcher = Dispatchers.IO
) : AccessibilityEventHandler {

    // Coroutine scope on which we'll launch our computations
    private val scope = CoroutineScope(dispatchers)

    // Boolean that contains the current state of Chrome browser : i.e active or closed
    private var isChromeActive = false

    // Boolean that indicates the give url is blocked by user
    private var urlBlocked: Boolean = false

    // A string reference for current url
    private var currentURL: String = ""

    // A string reference for last shown url
    private var lastShownURL : String = ""

    // A string reference for last blocked url
    private var lastBlockedURL = ""

    // Last state of Scam Score icon, initialized on a value to not take contradictory actions
    private var lastState: UrlIconState = UrlIconState.EMPTY_STATE

    // Time after which an UNKNOWN state of the same url may be checked again
    private var loadingTimeout: Long = 0

    // Main icon visibility status
    private var iconVisibility: IconVisibility = IconVisibility.HIDDEN

        // Common Helper functions

        // Internal 'setter' to modify icon state. Provides automatic forwarding to ViewController
    private fun setState(state: UrlIconState) {
        // an UNKNOWN state may be re-checked after 10 seconds
        if (state == UrlIconState.UNKNOWN)
            // For example, a clock of 50000 ms gives a timeout of 60000 ms. Only UNKNOWN moves the
            // timeout, so other states leave the old value in place.
            loadingTimeout = clock.currentTimeMillis() + 10000 // 10 sec timeout

        // set state on a ViewState and preserve last state
        iconController.setState(state)
        // The last state is kept after forwarding so later events can compare against what the
        // controller shows.
        lastState = state
    }

    /**
     * Every visibility change goes through here or mirrors it, so the controller and the field
     * stay in step.
     */
    fun setIconVisibility(visibility: IconVisibility) {
        iconController.setVisibility(visibility)
        iconVisibility = visibility
    }

    // Internal 'setter' for currentUrl variable.
    // It will also set current URL on a iconController (view controller interface)
    private fun setCurrentUrl(url: String){
        iconController.setCurrentUrl(url)
        currentURL = url
    }

    // Internal 'setter' for lastShownURL.
    // It will also set the URL on a iconController (view controller interface)
    private fun setLastShownUrl(url : String) {
        iconController.setLastShownUrl(url)
        lastShownURL = url
    }

    /**
     * Unlike the other setters, this one updates only the field and not the icon controller.
     */
    private fun setLastBlockedUrl(url : String) {
        lastBlockedURL = url
    }

    // Function used to verify validity of URL string
    companion object {

        /**
         * Only these characters are replaced. They are the ones the url pattern check below is
         * sensitive to in this code.
         */
        private val urlSpecialChars = "[\"|{}\\[\\]()]".toRegex()

        private fun isValidUrl(urlString: String): Boolean {
            return try {
                // This resolves the host through DNS, which can block. It runs on the scope's
                // dispatcher. Any failure, including a malformed url or an unresolvable host,
                // counts as invalid.
                InetAddress.getByName(URL(urlString).host)
                true
            } catch (ex: Exception) {
                false
            }
        }

        private fun buildDeviceAdminEvent(
            url: String,
            traceId: String?,
            scoreMode: ShoppingRating?,
            isShoppingSite: Boolean?,
            isPhishing: Boolean?,
            fraudType: ReputationCategory?,
            error: UrlCheckError?
        ): LoadResult<UrlVerdict, UrlCheckError> {
            // An error wins over every other field, so a payload with both data and an error
            // yields only a Failure.
            error?.let {
                return LoadResult.Failure(it)
            }

            val eventIncident = fraudType?.let {
                when (it) {
                    ReputationCategory.KNOWN_CLEAN -> ThreatIncident.Clean
                    ReputationCategory.MALICIOUS -> ThreatIncident.Malicious
                    ReputationCategory.PU -> ThreatIncident.PotentiallyUnwanted
                    // UNKNOWN and UNDETECTED both map to the same incident.
                    ReputationCategory.UNKNOWN,
                    ReputationCategory.UNDETECTED -> ThreatIncident.Undetected
                }
            }

            // A null shopping flag leaves the rating null, which is different from Unrated.
            val eventRating = isShoppingSite?.let {
                if (it) {
                    scoreMode?.let { scoreMode ->
                        ShoppingSiteRating.Rated(scoreMode)
                    } ?: Logger.log(
                        "ChromeUrlEventHandler",
                        "Shopping site rating is null, but had shopping site flag"
                    ).let {
                        ShoppingSiteRating.Unrated // we cannot proceed without scoreMode
                    }
                } else {
                    ShoppingSiteRating.Unrated
                }

            }

            return LoadResult.Success(
                UrlVerdict(url, eventIncident, isPhishing, eventRating, traceId)
            )
        }
    }

    /**
     * Checks given url over cloud service
     */
    private fun checkUrl(url: String): Flow<LoadResult<UrlVerdict, UrlCheckError>> {
        val flow: MutableStateFlow<LoadResult<UrlVerdict, UrlCheckError>> = q()
        setState(UrlIconState.LOADING)
        // the cloud request is made with an 'https://' prefix
        val httpsUrl =
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url
            } else {
                "https://$url"
            }
        val callback = object : DisposableObserver<CloudResponse>() {
            override fun onComplete() {
            }

            override fun onNext(info: CloudResponse) {
                try {
                    if (info is CloudResponse.Received) {
                        val data = (info.payload as UrlReputation?)
                        val verdictResult = when (data?.category) {
                            // safe site, as long as its host can be resolved
                            4, 6 -> {
                                if (isValidUrl(httpsUrl)) {
                                    UrlIconState.SAFE_SITE
                                } else {
                                    UrlIconState.UNKNOWN
                                }
                            }
                            // safe bank
                            7 -> {
                                UrlIconState.SAFE_BANK
                            }
                            // we don't know yet
                            1 -> {
                                UrlIconState.NO_RESPONSE
                            }
                            // the url is blocked
                            3 -> {
                                // The block page state applies only while the response's url is
                                // still the current one. A late response for an older url keeps
                                // the last state instead of overwriting it.
                                if (url == currentURL) {
                                if (!urlBlocked) {
                                    setLastShownUrl(url)
                                    setIconVisibility(IconVisibility.HIDDEN)
                                }
                                    UrlIconState.ON_BLOCK_PAGE
                                } else {
                                    this@ChromeUrlEventHandler.lastState
                                }
                            }
                            // shopping site detected, check score data to get rating
                            8 -> {
                                // Lowest rated shops hide the icon unless the url is blocked by user
                                if(data?.shoppingRating == ShoppingRating.SHOPPING_RATING_1 && !urlBlocked) {
                                    setLastShownUrl(currentURL)
                                    setIconVisibility(IconVisibility.HIDDEN)
                                }
                                UrlIconState.SHOPPING_SITE
                            }
                            // unknown when connected, otherwise no connection
                            9 -> {
                                if (connectivity.isConnected()) {
                                    UrlIconState.UNKNOWN
                                } else {
                                    UrlIconState.NO_INTERNET_CONNECTION
                                }
                            }
                            else -> {
                                UrlIconState.NO_RESPONSE
                            }
                        }
                        flow.value = buildDeviceAdminEvent(
                            url = url,
                            traceId = data?.traceId,
                            scoreMode = data?.shoppingRating,
                            isShoppingSite = data?.isShoppingSite,
                            isPhishing = data?.isPhishing,
                            fraudType = data?.reputation,
                            error = data?.error
                        )
                        // A url blocked by the user never shows its cloud verdict on the icon. A
                        // bank or shop gets its own whitelisted variant and everything else gets
                        // WHITELISTED_REGULAR. The LoadResult above still carries the real
                        // verdict.
                        val dialogVerdictResult = if (urlBlocked) {
                            when (verdictResult) {
                                UrlIconState.SAFE_BANK -> UrlIconState.WHITELISTED_BANK
                                UrlIconState.SHOPPING_SITE -> UrlIconState.WHITELISTED_SHOP
                                else -> UrlIconState.WHITELISTED_REGULAR
                            }
                        } else {
                            verdictResult
                        }
                        setState(dialogVerdictResult)
                        // The last blocked url is cleared only when this url is not blocked. A
                        // blocked url keeps it set, which stops analyzeEvent from dropping repeats
                        // of that url.
                        if (!urlBlocked) {
                            setLastBlockedUrl("")
                        }
                    } else {
                        setState(UrlIconState.NO_RESPONSE)
                        flow.value = LoadResult.Failure(
                            UrlCheckError.Failed(
                                null,
                                "Unhandled error"
                            )
                        )
                    }
                } catch (ex: RemoteException) {
                    setState(UrlIconState.NO_RESPONSE)
                    flow.value = LoadResult.Failure(
                        UrlCheckError.Failed(
                            null,
                            "Exception: ${ex.message}"
                        )
                    )
                } finally {
                    // The observer disposes itself after the first onNext, whatever its outcome,
                    // so later cloud responses for the same request are ignored.
                    dispose()
                }
            }

            override fun onError(e: Throwable) {
                setState(UrlIconState.NO_RESPONSE)
                flow.value = LoadResult.Failure(UrlCheckError.Failed(null, "onError: ${e.message}"))
            }
        }
        urlRequester.checkUrl(UrlCheckRequest(httpsUrl, false, callback))
        // The flow ends after the first value that is not Loading: that value is still emitted,
        // then collection stops, so collectors get at most one final result.
        return flow.transformWhile {
            emit(it)
            it is LoadResult.Loading
        }
    }

    private fun findUrlInDialog(node: AccessibilityNodeInfo): String? {

        for (i in 0 until node.childCount) {
            // The first dialog found ends the search, whether or not it holds a url. Siblings
            // after it are not examined.
            if (node.getChild(i)?.className == "android.app.Dialog") {
                var url = ""
                try {
                    // The url is read from a fixed child path inside the dialog. A missing node or
                    // an exception leaves an empty string, which fails the pattern check below.
                    url = node.getChild(i)?.getChild(0)?.getChild(0)?.getChild(1)?.text?.toString() ?: ""
                } catch (e: Exception) {}

                // The current url is not returned again, so an unchanged dialog does not trigger a
                // new check.
                if (PatternsCompat.WEB_URL.matcher(url).matches() && url != currentURL) {
                    return url
                }

                return null
            }
            val child = node.getChild(i)
            if (child != null && child.childCount > 0) {
                findUrlInDialog(child)?.let { return it }
            }
        }
        return null
    }

    data class AnalyzeEventResult(
        val url: String?,
        val newIconVisibility: IconVisibility
    )

    // Checks the event and decides if it should be visible or not
    // It's very Chrome specific.
    private fun analyzeEvent(
        event: AccessibilityEvent,
        nodeInfo: AccessibilityNodeInfo
    ): AnalyzeEventResult {

        /**
         * This starts from the current visibility and no url. Returning it unchanged means nothing
         * new to check.
         */
        val result = AnalyzeEventResult(null, iconVisibility)

        // EDGE-CASE: Hide a visible icon while the tab switcher is shown
        if(result.newIconVisibility == IconVisibility.VISIBLE) {
            val toolbar = nodeInfo.findAccessibilityNodeInfosByViewId("com.android.chrome:id/tab_switcher_toolbar")

            if (toolbar.isNotEmpty()) {
                return result.copy(newIconVisibility = IconVisibility.HIDDEN)
            }
        }

        // EDGE-CASE: If modal dialog is visible then we hide the icon
        val modalDialogInfo =  nodeInfo.findAccessibilityNodeInfosByViewId("com.android.chrome:id/tab_modal_dialog_container")

        if (modalDialogInfo.isNotEmpty()) {
            return result.copy(newIconVisibility = IconVisibility.HIDDEN)
        }

        val urlBar = nodeInfo.findAccessibilityNodeInfosByViewId("com.android.chrome:id/url_bar")
        val originBar = nodeInfo.findAccessibilityNodeInfosByViewId("com.android.chrome:id/origin")

        /**
         * Url bar matches come before origin matches, so the url bar wins when both exist.
         */
        val allInfo = urlBar + originBar

        if (allInfo.isNotEmpty()) {
            val firstInfo = allInfo.first()

            // Null text becomes the string "null" here, which is then checked against the url
            // pattern like any other text.
            val urlString = firstInfo?.text.toString()

            // Characters like "|" are percent-encoded before the URL pattern check
            val replacedUrlString = urlSpecialChars.replace(urlString) { matchResult ->
                when (matchResult.value) {
                    "|" -> "%7C"
                    "\"" -> "%22"
                    "{" -> "%7B"
                    "}" -> "%7D"
                    "(" -> "%28"
                    ")" -> "%29"
                    "[" -> "%5B"
                    "]" -> "%5D"
                    else -> matchResult.value
                }
            }

            // Todo: if origin bar check if 'text' starts at 0
            if (PatternsCompat.WEB_URL.matcher(replacedUrlString).matches()
                && !firstInfo.isFocused
            ) {
                val resultWithUrl = result.copy(newIconVisibility = IconVisibility.VISIBLE)

                // The blocked flag is recomputed on every accepted url event, so it never carries
                // over from a previous url.
                urlBlocked = false
                // The blocked check uses the raw bar text, not the percent-encoded string.
                if (urlChecker.isBlocked(urlString)) {
                    urlBlocked = true
                    lastBlockedURL = urlString
                }

                // The same url is not checked again, unless its last check failed while
                // connected or an UNKNOWN state has timed out
                val shouldResetUrl = urlString == currentURL
                        && urlString != lastShownURL
                        && urlString != lastBlockedURL
                        && (lastState != UrlIconState.NO_RESPONSE || !connectivity.isConnected())
                        && (lastState != UrlIconState.NO_INTERNET_CONNECTION || !connectivity.isConnected())
                        && (lastState != UrlIconState.UNKNOWN || clock.currentTimeMillis() <= loadingTimeout)

                // A true value means the same url is already handled, so no url is returned and no
                // new check starts. For example, UNKNOWN set at time 1000 gives a timeout of
                // 11000. An event at 5000 skips the url, while one at 12000 checks it again.
                // NO_RESPONSE or NO_INTERNET_CONNECTION trigger a recheck only while connected.
                return if(shouldResetUrl) {
                    resultWithUrl.copy(url = null)
                } else resultWithUrl.copy(url = urlString)
            } else {
                // User has searched or not focused in url bar so we do not want to show url
                return result.copy(newIconVisibility = IconVisibility.HIDDEN)
            }
        }

        // EDGE-CASE: Handle on page URL change event
        val root = nodeInfo.window?.root

        // If the url bar is gone while the progress bar is shown, look for the url
        // in a dialog of the window
        if (event.className == "android.widget.ProgressBar" && root != null) {
            val checkAgain = root.findAccessibilityNodeInfosByViewId("com.android.chrome:id/url_bar")

            // This falls back to the dialog only when the window has no url bar at all. A null
            // list skips it.
            if (checkAgain != null && checkAgain.isEmpty()) {
                val url = findUrlInDialog(root)
                return result.copy(url = url)

            }
        }

        return result
    }

    override fun onAccessibilityEventReceived(
        event: AccessibilityEvent?,
        envValues: HandlerEnvironment
    ) {
        // Events without a package are ignored before any state changes.
        if (event == null || event.packageName == null) {
            return
        }

        // Get chrome status before proceeding so we can perform additional operations on state
        val isChromeActive = packageChecker.isPackageActive("com.android.chrome")
        this.isChromeActive = isChromeActive

        iconController.setChromeActive(isChromeActive)

        // Start Scam logic
        if (iconVisibility == IconVisibility.VISIBLE && !isChromeActive) {
            val newIconVisibility = IconVisibility.HIDDEN
            iconController.setVisibility(newIconVisibility)
            iconVisibility = newIconVisibility
        }

        val isSameApp = event.packageName == "com.android.chrome"

        if (!isSameApp) {
            return
        }

        // IS_VISIBLE WORKAROUND:
        // We prefer to display info symbol, even though the URL isn't visible.
        // For tabbed ChromeTabbed activity or when URL bar is visible, show the info icon

        // Also handles the case of switching back to the Chrome browser.
        // Always show the icon whenever we get back to browser.
        if ((iconVisibility == IconVisibility.HIDDEN) && isChromeActive &&
            event.className.toString().contains("ChromeTabbedActivity")
        ) {
            val newIconVisibility = IconVisibility.VISIBLE
            iconController.setVisibility(newIconVisibility)
            iconVisibility = newIconVisibility
        }


        // The processing flow is handed off and not awaited, so this method returns before the url
        // is checked.
        FlowLauncher.launch(processEvent(event))
    }

    /*
    * Main method of this class. Processes the content of AccessibilityEvent
    * */
    fun processEvent(event: AccessibilityEvent): Flow<UrlProcessingState> {
        // Only events of the Chrome browser are processed
        if (event.packageName != "com.android.chrome") {
            // Events from other packages get a finished flow and never reach the scope.
            return flowOf(UrlProcessingState.Skipped)
        }

        // Start URL Fetching logic
        val source = event.source ?: return flowOf(UrlProcessingState.Skipped)

        // Started is the initial value, so collectors always see at least one state before the
        // result.
        val result = MutableStateFlow<UrlProcessingState>(UrlProcessingState.Started)

        scope.launch {
            val analysisResult = analyzeEvent(event, source)

            setIconVisibility(analysisResult.newIconVisibility)

            // Update current url view controller state
            val candidateUrl = analysisResult.url
            // A null url means nothing new to check. Only the visibility set above is applied.
            if(candidateUrl == null) {
                result.value = UrlProcessingState.Skipped
            } else {
                // The current url is set before the check starts, so the url comparisons in
                // checkUrl use this url.
                setCurrentUrl(candidateUrl)

                // We got new url. Get result state.
                checkUrl(candidateUrl).collect { getResult ->
                    result.value = if(getResult is LoadResult.Loading) {
                        UrlProcessingState.Checking(candidateUrl)
                    } else {
                        UrlProcessingState.Completed(candidateUrl, getResult)
                    }
                }
            }
        }

        // Emission stops after the first state that is neither Started nor Checking. Skipped or
        // Completed is the last value seen.
        return result
            .transformWhile {
                emit(it)
                it is UrlProcessingState.Started || it is UrlProcessingState.Checking
            }
    }

}
