/*
 * Fragment that shows a web page from its WebViewTemplatePageModel inside the template's
 * LinearLayout root. The model arrives through newInstance or setModel. initViews then builds a
 * WebView, loads pageModel's url and adds the WebView to the root. Its WebViewClient toggles
 * NeonMainActivity's spinner and runs the page's failureAction on load errors. The update
 * overrides forward parts of the stored templateModel to the base class.
 */
package com.pelvatix.neon.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.base.AtomicBaseResponseModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.fintech.atomic.utils.AtomicCustomFragment
import com.pelvatix.neon.R
import com.pelvatix.neon.models.templates.WebViewTemplatePageModel
import com.pelvatix.neon.ui.activities.NeonMainActivity

class WebViewFragment : AtomicMainFragment(), AtomicCustomFragment {
    companion object {
        /**
         * The non-null assertions and the hard cast throw when the model is null or its pageModel
         * is not a WebViewTemplatePageModel, unlike setModel, which tolerates a wrong type.
         */
        fun newInstance(templateModel: AtomicBaseResponseModel? = null): WebViewFragment {
            return WebViewFragment().apply {
                this.templateModel = templateModel!!
                this.pageModel = templateModel!!.pageModel as WebViewTemplatePageModel
            }
        }
    }

    override fun getInstabugName(): String {
        return "com.pelvatix.neon.ui.fragments.WebViewFragment"
    }

    private val TAG = "WebViewFragment"
    /**
     * Set by newInstance or setModel and read by every update override below.
     */
    var templateModel: AtomicBaseResponseModel? = null
    override var pageModel: WebViewTemplatePageModel? = null

    override fun getLayout(): Int {
        return R.layout.webview_fragment
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews(rootView: View?) {
        super.initViews(rootView)

        // Get our template root (we expect a LinearLayout)
        val root = fragmentRootView as? LinearLayout

        // Only create & attach the WebView if:
        // - root exists
        // - the root does NOT already contain any child views.
        if (root != null && root.childCount == 0) {
            // context is null when the fragment is not attached; webView is then null, every
            // safe-call setting below is skipped, and the null check further down runs the failure
            // action.
            val webView: WebView? = context?.let { WebView(it) }
            webView?.settings?.apply {
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            webView?.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY

            // Load the URL from pageModel (if any). If no URL, the WebView will stay blank.
            pageModel?.url?.let { url ->
                webView?.loadUrl(url)
            }

            // Show the spinner while a page loads and run the failure action on errors
            webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    if (activity is NeonMainActivity) {
                        (activity as NeonMainActivity).hideMainSpinner()
                    }
                }

                // The spinner is shown and hidden only when the host is NeonMainActivity; other
                // hosts get no loading indicator.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (activity is NeonMainActivity) {
                        (activity as NeonMainActivity).showMainSpinner()
                    }
                }

                // WebViewClient calls this for any failed request, subresources included, so a
                // single failing image also triggers the failure action.
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    if (context is AtomicMainActivity) {
                        (context as AtomicMainActivity).executeAction(
                            ActionWrapper(pageModel?.failureAction)
                        )
                    }
                }
            }

            // Explicitly configure JavaScript and file/content access settings.
            webView?.settings?.javaScriptEnabled = true
            webView?.settings?.allowFileAccess = false
            webView?.settings?.allowContentAccess = false
            webView?.settings?.allowFileAccessFromFileURLs = false
            webView?.settings?.allowUniversalAccessFromFileURLs = false
            webView?.settings?.allowContentAccess = false
            webView?.settings?.javaScriptCanOpenWindowsAutomatically = true

            // Reached only when there was no context to build the WebView; returning leaves the
            // root empty, so a later initViews call can try again.
            if(webView == null) {
                if (context is AtomicMainActivity) {
                    (context as AtomicMainActivity).executeAction(
                        ActionWrapper(pageModel?.failureAction)
                    )
                }
                return
            }
            // Let the WebView fill the template layout
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Add the WebView into the existing template layout
            root.addView(webView)
        }
    }

    /**
     * The safe cast leaves pageModel null for any other page model type, so initViews then loads
     * no URL.
     */
    override fun setModel(templateModel: AtomicBaseResponseModel) {
        this.templateModel = templateModel
        this.pageModel = templateModel.pageModel as? WebViewTemplatePageModel
    }

    /**
     * Without a template model nothing is forwarded, and the tab bar stays as it was.
     */
    override fun updateBottomTabBarVisibility() {
        templateModel?.let { super.updateBottomTabBarVisibility(it) }
    }

    override fun updateFAB() {
        // A FAB on the template model wins over the one on its page model; with neither, null is
        // passed to the base class.
        super.updateFAB(templateModel?.fabAtomModel ?: templateModel?.pageModel?.ftFabAtomModel)
    }

    override fun updateToolbar() {
        templateModel?.let { super.updateToolbar(it) }
    }

    override fun updateTopSteps() {
        // A missing template or page model passes null steps to the base class.
        super.updateTopSteps(templateModel?.pageModel?.topStepsModel)
    }
}
