/*
 * Hosts an embedded web page inside a styled container that is driven by a WebViewAtomModel. Each
 * constructor builds the WebView, its clients, the script bridge and a centred spinner before any
 * model exists. applyStyle then stores the model, starts loading content and sizes the container
 * and its border. Link taps never navigate in place; they are turned into openURL actions and
 * posted through ViewHelper live data. When a page finishes, the model's script is run and the
 * spinner is hidden, so applyStyle must run before loading or touch handling reads the lateinit
 * model.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.view.View
import android.view.MotionEvent
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.atoms.WebViewAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.initializeLayoutParams
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.WebViewAtomJSInterfaceWrapper
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject

class WebViewAtomView : RelativeLayout, StyleApplier<WebViewAtomModel> {
    private lateinit var mWebView: WebView
    private lateinit var mProgressBar: ProgressBar
    /**
     * Set only by initWebViewWithData; read by onPageFinished and by onWebViewTouch.
     */
    private lateinit var model: WebViewAtomModel

    constructor(context: Context?) : super(context) {
        initWebViewWithSettings();
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initWebViewWithSettings();
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initWebViewWithSettings();
    }

    override fun applyStyle(model: WebViewAtomModel) {
        this.applyCommonStyles(model);
        if (layoutParams == null) {
            initializeLayoutParams()
        }
        // Loading starts here, after model is stored, so onPageFinished can always read
        // model.jsScript.
        initWebViewWithData(model)
        model.height?.let {
            // Model height is in dp, e.g. 200 dp at density 2.0 becomes 400 px; with no height the
            // layout params keep whatever was set before.
            layoutParams.height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                it.toDouble().toFloat(),
                resources.displayMetrics
            ).toInt()
        }
        model.borderColor?.let {
            addWebViewBorder(it)
        }
    }
    /**
     * Invalid color codes leave the background unchanged; otherwise a white fill with a 2 px
     * stroke frames the page.
     */
    private fun addWebViewBorder(borderColor: String) {
        if( Utils.isValidColorCode(borderColor)) {
            val color = Utils.getColor(context, borderColor, ContextCompat.getColor(context, R.color.transparent))

            val shape = GradientDrawable()
            shape.setColor(Color.WHITE)
            shape.setStroke(2, color)
            background = shape
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    private fun addWebViewWithLayoutParams() {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The 2 px margins match the border stroke width so the page does not cover the stroke.
        params.setMargins(2, 2, 2, 2)
        // Adding view with new layout
        addView(mWebView, params)

        // A web view with a fixed height keeps its own scroll gestures from the parent
        mWebView.setOnTouchListener { v, event -> onWebViewTouch(this@WebViewAtomView, v, event) }
    }
    private fun hideProgressBar() {
        mProgressBar.visibility = GONE
    }

    private fun initNativeJSInterface() {
        val jsInterWrapper = WebViewAtomJSInterfaceWrapper(context)
        jsInterWrapper.setWebViewContainer(this)
        // Page scripts reach the wrapper under this global name, and the wrapper is given this
        // view as its container.
        mWebView.addJavascriptInterface(jsInterWrapper, "mvmWebViewMessageHandler")
    }

    private fun initProgressBar() {
        mProgressBar = ProgressBar(context)
        mProgressBar.isIndeterminate = true
        mProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                mProgressBar.context,
                R.color.vds_color_palette_black
            ), PorterDuff.Mode.MULTIPLY
        )

        val layout = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layout.addRule(CENTER_IN_PARENT)

        addView(mProgressBar, layout)
        // The spinner is added after the WebView, and bringing it to the front keeps it drawn
        // above the page until the first page finishes.
        mProgressBar.bringToFront()
    }

    private fun initWebChromeClient() {
        val webChromeClient = object : WebChromeClient() {

        }
        mWebView.webChromeClient = webChromeClient
    }

    private fun initWebViewClient() {
        val webViewClient = object : WebViewClient() {
            // Returning true stops the WebView from navigating by itself; a non-null URL is
            // instead sent as an openURL action.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                url?.let {
                    val actionModel= ActionModel("", "", null, "openURL")
                    actionModel.browserUrl = url
                    ViewHelper.updateLiveData(
                        context,
                        ClickLiveDataObject(view, actionModel, null)
                    );
                }
                return true
            }
            // Newer platform levels call this overload instead of the String one, so both route
            // links the same way.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.let {
                    val actionModel= ActionModel("", "", null, "openURL")
                    actionModel.browserUrl = request.url.toString()
                    ViewHelper.updateLiveData(
                        context,
                        ClickLiveDataObject(view, actionModel, null)
                    );
                }
                return true
            }
            override fun onPageFinished(
                view: WebView?,
                url: String?
            ) {
                // Runs for every finished page, so the script is injected and the spinner hidden
                // after each load.
                super.onPageFinished(view, url)
                injectJsScriptIntoWebView(view, model.jsScript)
                hideProgressBar()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Defers to the default WebViewClient handling for certificate errors.
                super.onReceivedSslError(view, handler, error)
            }
        }
        mWebView.webViewClient = webViewClient
    }

    private fun initWebViewWithData(model: WebViewAtomModel) {
        this.model = model
        // Checks run in order: inline HTML wins over url, which wins over htmlPath. When all three
        // are empty nothing loads and the spinner stays visible.
        when {
            !TextUtils.isEmpty(model.htmlString) -> {
                // url serves as the base URL, so relative links and resources in the inline HTML
                // resolve against it.
                loadHtmlStringWithWebview(model.url, model.htmlString!!)
            }

            !TextUtils.isEmpty(model.url) -> {
                loadUrlWithWebView(model.url!!)
            }

            !TextUtils.isEmpty(model.htmlPath) -> {
                loadHtmlFromLocalPath(model.htmlPath!!)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewWithSettings() {
        mWebView = WebView(context)
        val settings = mWebView.settings

        settings?.javaScriptEnabled = true
        settings?.loadWithOverviewMode = true
        settings?.allowFileAccess = false

        mWebView.isScrollbarFadingEnabled = true
        mWebView.setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY)

        initNativeJSInterface()
        initWebViewClient()
        initWebChromeClient()
        addWebViewWithLayoutParams()
        initProgressBar()
    }

    private fun injectJsScriptIntoWebView(
        webView: WebView?,
        jsScript: String?
    ) {
        jsScript?.run {
            // Only text starting with "javascript:" is run; loadUrl executes it inside the current
            // page rather than navigating away.
            if (!TextUtils.isEmpty(jsScript) && jsScript.startsWith("javascript:") && webView != null) {
                webView.loadUrl(jsScript)
            }
        }
    }

    private fun loadHtmlFromLocalPath(htmlPathRaw: String) {
        val htmlPath: String = if (Utils.hasHtmlExtension(htmlPathRaw)) {
            htmlPathRaw
        } else {
            "$htmlPathRaw.html"
        }

        val fileUrl = Uri.parse("file:///android_asset/$htmlPath").toString()

        mWebView.loadUrl(fileUrl)
    }

    private fun loadHtmlStringWithWebview(
        baseUrl: String? = "",
        htmlString: String
    ) {
        // The empty history URL is passed as the last argument.
        mWebView.loadDataWithBaseURL(baseUrl, htmlString, "text/html", "UTF-8", "")
    }

    private fun loadUrlWithWebView(url: String) {
        mWebView.loadUrl(url)
    }

    companion object {
        /** Also used by the fintech TouchListener (selector 1). */
        @JvmStatic
        fun onWebViewTouch(view: WebViewAtomView, v: View?, event: MotionEvent?): Boolean {
            // Asking the container not to intercept also reaches its ancestors, so a scrolling
            // parent leaves the gesture to the page. Returning false lets the WebView still handle
            // the event.
            if (view.model.height != null) {
                view.requestDisallowInterceptTouchEvent(true)
            }
            return false
        }
    }
}
