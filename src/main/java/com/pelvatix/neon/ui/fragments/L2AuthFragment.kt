/*
 * Builds a sign-in screen around a WebView supplied by UnifiedInfraServicesImpl, puts a logo and a
 * thin separator above it, and reacts to the web flow's completion callback. On success the
 * fragment either only runs successAction, when L2LoginAuthManager.PERFORM_SIMPLE_L2_AUTH_ONLY is
 * set, or it pulls the tokens out of the result and hands them to L2LoginAuthManager and
 * AuthManager. In that second case it then reads flags from LocalDataStore on an IO coroutine.
 * Those flags decide between showing the KMSI screen and sending the stored long-term sign-in
 * choice to the user profile server. Web flow errors and view-building failures are logged and run
 * failureAction, and every action runs only when the host activity is an AtomicBaseActivity.
 */
package com.pelvatix.neon.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.instabug.apm.fragment.InstabugSpannableFragment
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.datastore.LocalDataStore
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.neon.Constants
import com.pelvatix.neon.NeonApplication
import com.pelvatix.neon.R
import com.pelvatix.neon.authentication.AuthManager
import com.pelvatix.neon.authentication.L2LoginAuthManager
import com.pelvatix.neon.ui.activities.NeonMainActivity
import com.pelvatix.neon.utils.DeviceUtils
import com.pelvatix.neon.utils.LoggerUtils
import com.pelvatix.neon.utils.toDp
import com.pelvatix.uafinfra.tpdApis.UnifiedInfraServicesImpl
import com.pelvatix.uafinfra.tpdApis.completion.ApiCompletion
import com.pelvatix.uafinfra.tpdApis.model.CompletedSteps
import com.pelvatix.uafinfra.tpdApis.model.State
import com.pelvatix.uafinfra.tpdApis.model.UserProfileModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The three optional actions are the fragment's only outputs: successAction ends a completed flow,
 * failureAction is run on any error path, and onLongTermSignInAction opens the KMSI screen. Any of
 * them may be null, in which case that path simply does nothing.
 */
class L2AuthFragment(val successAction: ActionModel? = null, val failureAction: ActionModel? = null
,val onLongTermSignInAction: ActionModel? = null) : Fragment(R.layout.auth_fragment), InstabugSpannableFragment {

    private val TAG = L2AuthFragment::class.java.simpleName
    /**
     * Shared instance used both to create the authentication WebView and, later in the success
     * path, to update the user profile.
     */
    val unifiedInfraServicesImpl: UnifiedInfraServicesImpl = UnifiedInfraServicesImpl.getInstance()

    /**
     * Fixed, fully qualified name under which InstabugSpannableFragment reports this screen, so it
     * stays the same whatever TAG or the class name resolve to.
     */
    override fun getInstabugName(): String {
        return "com.pelvatix.neon.ui.fragments.L2AuthFragment"
    }

    /**
     * The suppression covers the javaScriptEnabled setting applied to the returned WebView further
     * down.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself. This override replaces the inflation the layout-id constructor would otherwise
        // do.
        val authView = inflater.inflate(R.layout.auth_fragment, container, false)

        // The WebView and header are added only when the root is a LinearLayout with no children
        // yet. Any other root is returned exactly as inflated.
        if (authView is LinearLayout && authView.childCount == 0) {

            try {

                val webViewClient = unifiedInfraServicesImpl.initiateWebViewAuthentication(
                    requireContext(),
                    "prod"
                ) { webviewResult ->
                    when (webviewResult) {

                        is ApiCompletion.Success<*> -> {
                            // The result carries auth tokens, so its content is not logged
                            Timber.tag(TAG).d("Success for access manager web view")


                            // Simple mode skips token handling entirely; clearing the flag first
                            // means the next run of this fragment takes the full token path unless
                            // something sets it again.
                            if (L2LoginAuthManager.PERFORM_SIMPLE_L2_AUTH_ONLY){
                                L2LoginAuthManager.PERFORM_SIMPLE_L2_AUTH_ONLY = false
                                successAction?.let {
                                    if(activity is AtomicBaseActivity){
                                        (activity as AtomicBaseActivity).executeAction(
                                            ActionWrapper(it)
                                        )
                                    }
                                }

                            }else{
                                // The result is assumed to map token names to strings; the cast is
                                // not checked at runtime for its type arguments.
                                @Suppress("UNCHECKED_CAST")
                                val result = webviewResult.data as HashMap<String, String>
                                // Only the key names are logged, never the token values.
                                Timber.tag(TAG).d(result.keys.toString())
                                // Extract each token into a separate variable
                                val mdn = result["mdn"] ?: ""
                                val onlineAccessToken = result["tpd_online_access_token"] ?: ""
                                val onlineRefreshToken = result["tpd_online_refresh_token"] ?: ""
                                val offlineAccessToken = result["tpd_offline_access_token"] ?: ""
                                val offlineRefreshToken = result["tpd_offline_refresh_token"] ?: ""

                                //set the correct value to the variables so each auth flow can access it
                                L2LoginAuthManager.setL2LoginAuthData(mdn, onlineAccessToken, onlineRefreshToken, offlineAccessToken, offlineRefreshToken)

                                //authenticate with the mdn and tokens
                                AuthManager.authenticateWithL2(mdn, onlineAccessToken, onlineRefreshToken, offlineAccessToken, offlineRefreshToken)

                                //store the L2 login authentication flag in the local store
                                CoroutineScope(Dispatchers.IO).launch {
                                    // The application context is used because this block runs on
                                    // an IO thread and is not tied to the fragment's view.
                                    val localDataStore = LocalDataStore.getInstance(NeonApplication.appContext)
                                    localDataStore.setBoolean("IS_L2_LOGIN_AUTHENTICATION", true)

                                    // Directly call the suspend function here
                                    val isKmsiScreenShown = localDataStore.getBoolean("IS_KMSI_SCREEN_SHOWN")
                                    // A flag that was never stored (null) counts the same as
                                    // false, so a first-time user always goes to the KMSI screen.
                                    if (isKmsiScreenShown == null || !isKmsiScreenShown){

                                        // Switches back to the fragment's lifecycle scope for UI
                                        // work. The back press pops this auth screen before the
                                        // KMSI action runs.
                                        lifecycleScope.launch {
                                            //consider the L2 flow done
                                            activity?.onBackPressedDispatcher?.onBackPressed()

                                            //show KMSI screen
                                            onLongTermSignInAction?.let {
                                                // Set before the action runs, so code reacting to
                                                // the KMSI screen already sees the flag.
                                                L2LoginAuthManager.IS_IN_KMSI_SCREEN = true
                                                if(activity is AtomicBaseActivity){
                                                    (activity as AtomicBaseActivity).executeAction(
                                                        ActionWrapper(it)
                                                    )
                                                }
                                            }
                                        }


                                    }else{
                                        //apply KMSI setting saved from previous kmsi enabled screen

                                        //now save the rememberMe flag to userprofile server
                                        val isRememberMe = localDataStore.getBoolean("IS_LONG_TERM_SIGN_IN_ENABLED") ?: false

                                        // An empty device ID is sent when none was stored.
                                        val deviceId: String = localDataStore.getString(Constants.DEVICE_ID) ?: ""

                                        // Instant.toString gives ISO-8601 text in UTC; it is
                                        // stored as the date of the KMSI step.
                                        val updatedWelcomeTimeStamp = Instant.now().toString()

                                        val state = State(
                                            status = isRememberMe,
                                            date = updatedWelcomeTimeStamp,
                                            version = DeviceUtils.getVersionName(NeonApplication.appContext, activity?.packageName))

                                        // Only the kmsi step is filled in, so the profile update
                                        // carries just this state.
                                        val completedSteps = CompletedSteps(kmsi = state)

                                        //update rememberMe UserProfile
                                        val userProfileModel = UserProfileModel(
                                            completedSteps = completedSteps,
                                        )

                                        // The callback branches on ApiCompletion, mirroring the
                                        // web flow result handling above.
                                        unifiedInfraServicesImpl.updateUserProfile(deviceId, userProfileModel) {
                                            when(it){
                                                is ApiCompletion.Success<*> -> {
                                                   Timber.tag(TAG).d("User profile updated successfully with KMSI status: $isRememberMe")
                                                    // Tokens are saved according to the stored choice
                                                    // before the screen is left and successAction runs.
                                                    lifecycleScope.launch {
                                                        L2LoginAuthManager.saveL2TokensToKeyStoreOnKmsiScreenAction(isRememberMe)

                                                        //consider the L2 flow done
                                                        activity?.onBackPressedDispatcher?.onBackPressed()

                                                        successAction?.let {
                                                            if(activity is AtomicBaseActivity){
                                                                (activity as AtomicBaseActivity).executeAction(
                                                                    ActionWrapper(it)
                                                                )
                                                            }
                                                        }
                                                    }

                                                }
                                                is ApiCompletion.Error<*> -> {
                                                    // On failure no successAction is run, so the flow
                                                    // stays on this screen unless the mismatch branch
                                                    // below navigates away.
                                                    Timber.tag(TAG).e("Failed to update userProfile with KMSI status as $isRememberMe, error: ${it.error}")

                                                    //process both 40401 and ERR_DEVICE_NOT_REGISTERED_FOR_USER case to show mdn mismatch
                                                    val message = "${it.error}"
                                                    // Matching is by substring on the error's text. An
                                                    // error whose text contains either marker opens the
                                                    // mdn mismatch screen, and any other error is only
                                                    // logged.
                                                    if(message.contains("40401") || message.contains("ERR_DEVICE_NOT_REGISTERED_FOR_USER")){
                                                        //go to mdn Mismatch screen
                                                        (activity as? NeonMainActivity)?.goToMdnMismatchScreen()
                                                    }

                                                }
                                            }


                                        }

                                    }


                                }


                            }




                        }


                        is ApiCompletion.Error<*> -> {

                            // Logged under its own code, separate from the code used for
                            // exceptions thrown while building the view.
                            LoggerUtils.logNeonError(
                                "ERROR", "1108", "${webviewResult.error}",
                                LoggerUtils.getLocation(
                                    TAG, "initiateWebViewAuthentication"
                                ), context
                            )

                            Timber.tag(TAG).e("${webviewResult.error}")

                            // The failure action is run only after the error has been logged.
                            failureAction?.let {
                                if(activity is AtomicBaseActivity){
                                    (activity as AtomicBaseActivity).executeAction(
                                        ActionWrapper(it)
                                    )
                                }
                            }

                        }
                    }
                }

                // If the service returns null, nothing is added and the inflated layout is
                // returned empty.
                webViewClient?.apply {
                    val localWebView = this
                    with(localWebView.settings) {
                        javaScriptEnabled = true
                        // JavaScript is needed by the web sign-in page, while local file access
                        // stays off.
                        allowFileAccess = false
                    }

                    // Full-width, content-height white bar that stacks the logo above the
                    // separator.
                    val topContainer = LinearLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        orientation = LinearLayout.VERTICAL
                        setBackgroundColor(Color.WHITE)
                    }

                    // Wordmark logo ImageView
                    val logoView = ImageView(context).apply {
                        setImageResource(R.drawable.verizon_wordmark)
                        // The 130 by 50 size is converted with toDp, so the logo keeps the same
                        // physical size across screen densities.
                        layoutParams = LinearLayout.LayoutParams(
                            130.toDp(requireContext()),
                            50.toDp(requireContext())
                        )
                    }

                    val separatorView = View(context).apply {
                        // The height is a raw 2 pixels, so the line gets thinner in physical size
                        // on denser screens.
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            2 // size in pixels
                        )

                        setBackgroundColor(Color.parseColor("#d9d9d9"))
                    }


                    topContainer.addView(logoView)

                    topContainer.addView(separatorView)

                    // The header is added before the WebView, so it comes first in the root
                    // layout's child order.
                    authView.addView(topContainer)

                    // Final WebView setup
                    localWebView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    (authView as? LinearLayout)?.addView(localWebView)
                }
            } catch (e: Exception) {
                // Any exception while requesting or configuring the WebView lands here, leaving
                // the layout without a WebView.
                Timber.tag(TAG).e(e, "Failed to create WebView for authentication")

                LoggerUtils.logNeonError(
                    "ERROR", "1123", "$e",
                    LoggerUtils.getLocation(
                        TAG, "onCreateView"
                    ), context
                )

                // Running failureAction lets the host leave this screen instead of showing an
                // empty layout.
                failureAction?.let {
                    if(activity is AtomicBaseActivity){
                        (activity as AtomicBaseActivity).executeAction(
                            ActionWrapper(it)
                        )
                    }
                }
            }

            
        }
        // Hide the FAB
        if (activity is NeonMainActivity) {
            (activity as NeonMainActivity).hideFAB()
        }

        // The view is returned whether or not the WebView was added, so the fragment always has a
        // view.
        return authView
    }

}
