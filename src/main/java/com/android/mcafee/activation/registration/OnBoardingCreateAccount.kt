/*
 * Shows the web registration flow in a WebView and turns the page's non-web redirect into a
 * registration result. onViewCreated uses the fragment arguments to choose, through the view
 * model, among the sign-in, activation-code and registration URLs, and loads each URL the view
 * model emits. When the page navigates to a non-http(s) URL, that URL goes to the view model. Its
 * result either leads to post-registration setup or pops this screen.
 */
package com.android.mcafee.activation.registration

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.auth0.AuthOManager
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Web registration: loads the registration (or sign-in / activation-code) page that
 * [OnBoardingCreateAccountViewModel] asks for, and hands the page's result URL back to it.
 */
class OnBoardingCreateAccount : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var auth0Manager: AuthOManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mStateManager: AppStateManager

    @Inject
    lateinit var productSettings: ProductSettings

    private lateinit var viewModel: OnBoardingCreateAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the ViewModelProvider line, since viewModelFactory is set only
        // by it.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[OnBoardingCreateAccountViewModel::class.java]
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // Pages stay in the view; any other scheme is the page's answer to the app.
                if (url.scheme == "http" || url.scheme == "https") return false
                // Returning true stops the WebView from trying to load the custom-scheme URL after
                // it has been handed over.
                onRegistrationResult(url.toString())
                return true
            }
        }
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any registration type other than "login" or "code", including a missing one, loads the
        // plain registration page.
        val urlData = when (viewModel.getRegistrationType(arguments)) {
            "login" -> viewModel.getLoginUrl()
            "code" -> viewModel.getActivationCodeUrl()
            else -> viewModel.getRegstrationUrl()
        }
        urlData.observe(viewLifecycleOwner) { url ->
            McLog.d(TAG, "Loading registration page")
            (view as WebView).loadUrl(url)
        }
    }

    private fun onRegistrationResult(resultUrl: String) {
        // Each result URL starts its own observation. States other than DONE and ERROR leave the
        // screen as it is.
        viewModel.isRegistrationSuccess(resultUrl).observe(viewLifecycleOwner) { details ->
            when (details.state) {
                OnBoardingCreateAccountViewModel.SyncState.DONE -> {
                    // Sent before navigating, so it goes out only on a successful registration.
                    viewModel.sendMigrationEventIfRequired()
                    findNavController().navigate(NavigationUri.URI_ONBOARD_POST_REGISTRATION_SETUP.getUri())
                }
                OnBoardingCreateAccountViewModel.SyncState.ERROR -> {
                    McLog.d(TAG, "Registration failed code:${details.code} message:${details.message}")
                    // On failure the screen is popped, going back to whatever led here.
                    findNavController().popBackStack()
                }
                else -> {}
            }
        }
    }

    companion object {
        private const val TAG = "OnBoardingCreateAccount"
    }
}
