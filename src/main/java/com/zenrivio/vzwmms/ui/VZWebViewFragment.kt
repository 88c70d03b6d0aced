/*
 * Shows one web page under a toolbar. onCreateView reads the "url" and "toolbar_title" arguments,
 * configures the WebView, starts loading, and hides the WebView behind a looping loader animation
 * until onPageFinished swaps them back. The two view fields are assigned in onCreateView and read
 * later by the back callback and the WebViewClient, so both depend on the view having been
 * created. System back steps through WebView history before popping the navigation stack, while
 * the toolbar's back icon pops the stack directly.
 */
package com.zenrivio.vzwmms.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog
import com.zenrivio.securityadvisor.R
import unnamed.PPSAnimationUtil

/**
 * A fragment that displays web content within a WebView, including a toolbar
 * and a progress indicator during loading.
 */
class VZWebViewFragment : BaseFragment() {

    /**
     * Both fields are assigned in onCreateView; the back callback and the WebViewClient read them
     * later.
     */
    private lateinit var mWebView: WebView
    private lateinit var mImgPageLoad: LottieAnimationView

    /**
     * Registers back handling: goes back in the WebView history if possible,
     * otherwise pops the navigation back stack.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed. It is
        // registered here because onActivityCreated runs after onCreateView has assigned mWebView.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack()
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        )
    }

    /**
     * Inflates the layout and initializes the WebView and its components.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(com.zenrivio.vzwmms.R.layout.fragment_web_view, container, false)

        mWebView = rootView.findViewById(R.id.wvPortal)
        mImgPageLoad = rootView.findViewById(com.zenrivio.vzwmms.R.id.imgLoadPage)

        // A missing argument yields an empty string, which is still passed to loadUrl.
        val url = arguments?.getString("url").orEmpty()

        setupToolbar(rootView)
        configureWebView()
        loadPage(url)
        // loadUrl returns before the page loads, and WebViewClient callbacks run later on the main
        // thread, so the spinner is always shown before onPageFinished hides it.
        showSpinner()

        return rootView
    }

    /**
     * Loads the specified URL into the WebView.
     */
    private fun loadPage(url: String) {
        mWebView.loadUrl(url)
    }

    /**
     * Configures WebView settings and sets a custom WebViewClient.
     */
    private fun configureWebView() {
        mWebView.settings.apply {
            javaScriptEnabled = true
            // Pages start zoomed out so their full width fits the view.
            loadWithOverviewMode = true
        }

        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Here view is the same WebView that is reassigned to a client in
                // configureWebView, so both lines reveal it.
                view?.visibility = View.VISIBLE
                mWebView.visibility = View.VISIBLE
                // This can run once per finished navigation; repeated calls just cancel and hide
                // the loader again.
                mImgPageLoad.cancelAnimation()
                mImgPageLoad.visibility = View.GONE
                McLog.d("VZWebViewFragment", url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Errors are only logged; this callback leaves the loader and WebView visibility
                // unchanged.
                super.onReceivedError(view, request, error)
                McLog.w("VZWebViewFragment", "Webview error from url ${request?.url} with error code ${error?.errorCode}")
            }
        }
    }

    /**
     * Configures the toolbar and its navigation behavior.
     */
    private fun setupToolbar(root: View) {
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar).apply {
            visibility = View.VISIBLE
        }

        val titleView = root.findViewById<TextView>(R.id.toolbarTitle)

        toolbar.apply {
            setNavigationIcon(R.drawable.sa_toolbar_back)
            // A missing argument leaves the title null.
            titleView.text = arguments?.getString("toolbar_title")
            // Unlike system back, the icon ignores WebView history and pops the navigation stack
            // at once.
            setNavigationOnClickListener { navigateBack(this@VZWebViewFragment, it) }
        }
    }

    /**
     * Starts the loading animation and hides the WebView until the page is loaded.
     */
    private fun showSpinner() {
        mImgPageLoad.apply {
            // The animation is started with ValueAnimator.INFINITE and keeps running until
            // onPageFinished cancels it.
            PPSAnimationUtil.startAnimation(
                this,
                com.android.mcafee.activation.R.raw.progress_ring_loader,
                ValueAnimator.INFINITE,
                1.0f
            )
            visibility = View.VISIBLE
        }
        // The WebView stays hidden until a page finishes loading.
        mWebView.visibility = View.GONE
    }

    companion object {
        /**
         * Navigates back to the previous destination.
         */
        private fun navigateBack(fragment: VZWebViewFragment, view: View) {
            // The controller is looked up through the fragment's NavHostFragment, the same stack
            // that system back pops once the WebView has no history.
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
