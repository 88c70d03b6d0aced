/*
 * Shows a privacy notice web page in a WebView and covers it with a Lottie loading animation until
 * the page finishes. onCreateView inflates the layout, sets up the toolbar and the WebView client,
 * starts the load, shows the spinner and registers a back handler, in that order. The toolbar
 * arrow and the system back press both go through navigateToPreviousScreen. That method hands the
 * incoming arguments back to the previous destination through its saved state, then pops this
 * screen.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.IdentityPrivacyDisclosureViewModel
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class IdentityPrivacyDisclosure : BaseFragment() {

    /**
     * Filled by AndroidSupportInjection.inject in onCreate. Because it is lateinit, reading it
     * before that throws.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Both views are assigned in onCreateView before setupWebView and showSpinner use them.
     */
    private lateinit var webView: WebView
    private lateinit var pageLoadView: LottieAnimationView

    /**
     * This screen lists no header text views for resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return emptyList()
    }

    /*
    * Navigate to previous screen
     */
    fun navigateToPreviousScreen() {
        val navController = findNavController()
        val bundle = Bundle()
        // Each argument is copied back so the previous screen can restore its form. Where a
        // default is given, a missing string becomes "", otherwise null.
        bundle.putString("email_value", arguments?.getString("email_value"))
        bundle.putString("privacy_policy_accepted", arguments?.getString("privacy_policy_accepted") ?: "")
        bundle.putBoolean("is_from_privacy_disclosure", true)
        bundle.putString("asset_id", arguments?.getString("asset_id"))
        bundle.putString("last_name", arguments?.getString("last_name") ?: "")
        bundle.putString("email_id", arguments?.getString("email_id") ?: "")
        bundle.putString("nick_name", arguments?.getString("nick_name") ?: "")
        bundle.putString("asset", arguments?.getString("asset") ?: "")
        bundle.putString(" country_code", arguments?.getString(" country_code"))
        bundle.putString("DOB_ID", arguments?.getString("DOB_ID"))
        // The elvis defaults here apply only when arguments itself is null. With non-null
        // arguments, a missing boolean key reads false and a missing int key reads 0 rather than
        // -1.
        bundle.putBoolean("isValid", arguments?.getBoolean("isValid") ?: false)
        bundle.putInt("is_credit_card_selected", arguments?.getInt("is_credit_card_selected") ?: -1)
        bundle.putBoolean("is_from_privacy_disclosure", true)
        bundle.putBoolean("is_add_button_enabled", arguments?.getBoolean("is_add_button_enabled") ?: false)
        // The bundle must be stored before popping so the previous destination finds it when it
        // resumes. With no previous entry, the safe calls skip storing but the pop still runs.
        navController.previousBackStackEntry?.savedStateHandle?.set("privacy_disclosure_data", bundle)
        navController.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoping the provider to the activity shares one ViewModel instance with other fragments
        // of that activity.
        ViewModelProvider(requireActivity(), viewModelFactory)[IdentityPrivacyDisclosureViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.identity_privacy_disclosure, container, false)
        webView = view.findViewById(R.id.wvPortal)
        pageLoadView = view.findViewById(R.id.imgLoadPage)
        setupToolbar(view)
        setupWebView()

        // loadUrl returns at once, so showSpinner hides the WebView before onPageFinished can show
        // it again.
        loadCampaignPage()
        showSpinner()
        // Tied to viewLifecycleOwner, the callback is removed with the view. Created enabled, it
        // catches every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToPreviousScreen()
            }
        })
        return view
    }

    private fun loadCampaignPage() {
        val url =
            "https://portal.example/root/campaign.aspx?cid=239063"
        webView.loadUrl(url)
    }

    private fun setupWebView() {
        webView.settings.javaScriptEnabled = true
        // With overview mode on, the page loads zoomed out to fit its content width.
        webView.settings.loadWithOverviewMode = true

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only this callback swaps the spinner for the page; onReceivedError changes no
                // visibility. Here view and webView refer to the same WebView.
                view?.visibility = View.VISIBLE
                webView.visibility = View.VISIBLE
                pageLoadView.cancelAnimation()
                pageLoadView.visibility = View.GONE
                McLog.d(TAG, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only logs the failure; the url or code may print as null when absent.
                McLog.w(
                    TAG,
                    "Webview error from url ${request?.url} with error code ${error?.errorCode}"
                )
            }
        }
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar).apply {
            visibility = View.VISIBLE
        }
        val toolbarName = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbar.apply {
            setNavigationIcon(R.drawable.ic_arrow_black)
            setNavigationContentDescription(getString(R.string.go_back))
            toolbarName.text = getString(R.string.privacy_notice)
            // The toolbar arrow takes the same return path as the system back press.
            setNavigationOnClickListener {
                navigateBack(it)
            }
        }
    }

    private fun navigateBack(view: View) {
        navigateToPreviousScreen()
    }

    private fun showSpinner() {
        // Starts the loader on pageLoadView. The lines below show it and hide the WebView until
        // onPageFinished reverses both.
        PPSAnimationUtil.startAnimation(
            pageLoadView,
            com.android.mcafee.activation.R.raw.progress_ring_loader,
            -1 ,
            1.0f
        )
        pageLoadView.visibility = View.VISIBLE
        webView.visibility = View.GONE
    }

    companion object {
        /**
         * Tag for the McLog calls in the WebView client.
         */
        private val TAG = IdentityPrivacyDisclosure::class.java.canonicalName
    }
}
