/*
 * Opens a breached site inside an in-app WebView, showing a looping loader until the first page
 * starts. onCreateView inflates the layout and keeps the toolbar text views. onActivityCreated
 * runs later and reads the BreachInfo parcel from the arguments. It then publishes screen
 * analytics, installs back handling, fills the toolbar and loads the site. The WebViewClient swaps
 * the loader for the page and keeps every navigation inside the WebView.
 */
package com.android.mcafee.identity.ui.fragments

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.zenrivio.dws.data.BreachType
import com.android.mcafee.identity.utils.DWSUtility
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.einstein.data.AssetType
import com.zenrivio.dws.einstein.data.BreachInfo
import unnamed.PPSAnimationUtil

class ChangePasswordWebViewFragment : BaseFragment() {

    private lateinit var breachData: BreachInfo
    private lateinit var breachType:String
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarSubTitle: TextView

    /**
     * Reports WINDOW_FLAG_SECURE as enabled for this screen and defers every other feature to
     * BaseFragment.
     */
    override fun isFeatureEnabled(fragmentFeature: FragmentFeature): Boolean {
        return when (fragmentFeature) {
            FragmentFeature.WINDOW_FLAG_SECURE -> {
                true
            }
            else -> {
                super.isFeatureEnabled(fragmentFeature)
            }
        }
    }

    companion object {
        /**
         * Sets no arguments, so the caller must supply a bundle with breach_item_data before the
         * fragment reaches onActivityCreated.
         */
        fun newInstance(): ChangePasswordWebViewFragment {
            return ChangePasswordWebViewFragment()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            if (requireArguments().containsKey("breach_item_data")) {
                breachData = (arguments?.getParcelable("breach_item_data") as BreachInfo?)!!
                if (breachData.assetType == AssetType.EMAIL.value) {
                    DWSUtility().getBreachType(breachData)
                }
                breachType = DWSUtility().getBreachType(breachData).toString()
                var breach = "";
                // Maps the breach type to an analytics flow label. For example, TXT_PWD_KNOWN
                // gives "plaintext_pwd_known", and any type other than the three listed gives an
                // empty string.
                breach = if (breachType == BreachType.TXT_PWD_KNOWN.toString()) "plaintext_pwd_known"
                else if (breachType == BreachType.HASH_PWD_KNOWN.toString()) "hashed_pwd_known"
                else if (breachType == BreachType.EMAIL_PII_KNOWN.toString()) "pii_known"
                else ""
                IdentityScreenAnalytics(
                    screenName = "breach_detail_change_pwd_in_app_browser",
                    screenFlow = breach
                ).publish()
            }
        }

        // Initially don't show WebView
        requireView().findViewById<WebView>(R.id.webView).visibility = View.GONE

        // Show loading screen
        requireView().findViewById<View>(R.id.imgLoadPage).visibility = View.VISIBLE

        // Web contents debugging
        if (context == null || context!!.applicationInfo == null || (context!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // API 19 and above
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }

        //Back button click handling
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object:OnBackPressedCallback(true){
                    override fun handleOnBackPressed() {
                        if (requireView().findViewById<WebView>(R.id.webView).canGoBack()) {
                            // Go back in WebView history
                            requireView().findViewById<WebView>(R.id.webView).goBack()
                        } else {
                            // If no more history in WebView, navigate back in fragment
                            findNavController().popBackStack();
                        }
                    }
                })

        var mLoadingAnimation: LottieAnimationView
        mLoadingAnimation = requireView().findViewById(R.id.imgLoadPage)

        // Loops without end at normal speed until onPageStarted or onPause cancels it.
        PPSAnimationUtil.startAnimation(mLoadingAnimation, com.android.mcafee.activation.R.raw.progress_ring_loader,LottieDrawable.INFINITE, 1.0f)
        // These views were bound in onCreateView, which runs before onActivityCreated.
        toolbarTitle.text = breachData.title
        toolbarSubTitle.text = breachData.site

        // Enables JavaScript and DOM storage so that pages relying on scripts or localStorage can
        // work.
        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true

        if (!breachData.site.startsWith("http")) {
            breachData.site = "https://${breachData.site}"
        }

        val webView = requireView().findViewById<WebView>(R.id.webView)
        webView.loadUrl(breachData.site)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // onPageStarted fires for each navigation. After the first page, these steps just
                // repeat on views that are already in the final state.
                if (view != null && requireView().findViewById<WebView>(R.id.webView) != null && requireView().findViewById<View>(R.id.imgLoadPage) != null) {
                    // Once the page starts loading, show WebView
                    view.visibility = View.VISIBLE
                    requireView().findViewById<WebView>(R.id.webView).visibility = View.VISIBLE

                    // Hide loader
                    var mLoadingAnimation: LottieAnimationView
                    mLoadingAnimation = requireView().findViewById(R.id.imgLoadPage)
                    mLoadingAnimation.cancelAnimation()
                    requireView().findViewById<View>(R.id.imgLoadPage).visibility = View.GONE
                    McLog.d("ChangePasswordWebViewFrag", url)
                }
            }

            // Loads every requested URL, including redirects and link taps, in this same WebView.
            // Returning true stops the system from handing the URL to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.change_pwd_web_view_fragment, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbarTitle = view.findViewById<TextView>(R.id.toolbarTitle)
        toolbarSubTitle = view.findViewById<TextView>(R.id.subTitle)
        // The subtitle is shown only while this view exists and is hidden again in onDestroyView.
        toolbarSubTitle.visibility=View.VISIBLE
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationContentDescription(getString(R.string.go_back))
        toolbar.setNavigationOnClickListener { onNavigateBackClicked(it) }
        return view
    }
    private fun onNavigateBackClicked(view: View?) {
        findNavController().popBackStack();
    }
    override fun onDestroyView() {
        toolbarSubTitle.visibility =View.GONE
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Stops the loader's infinite loop while the fragment is paused.
        var mLoadingAnimation: LottieAnimationView = requireView().findViewById(R.id.imgLoadPage)
        mLoadingAnimation.cancelAnimation()
    }

    override fun onStop() {
        super.onStop()
        // Records a new screen-load start time each time this screen stops.
        AnalyticsUtil.setScreenLoadStartTime()
    }

}
