/*
 * Splash fragment that gets its dependencies from AndroidSupportInjection in onCreate and inflates
 * the splash layout. It adjusts the error support image for ChromeOS and lists the error title for
 * header text resizing. It stamps the screen load start time when it stops. A nested back
 * callback, created disabled, hides the error page and finishes the host activity when it runs.
 */
package com.android.mcafee.ui.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider

import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.zenrivio.android.debug.McLog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class VZPreSplashFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mModuleStateManager: ModuleStateManager
    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    companion object {}

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Null-safe on both the view and the image, so calling this before the view exists does
        // nothing.
        view?.findViewById<ImageView>(R.id.img_error_support)?.let {
            ViewAdjustmentUtils.adjustLayoutParam(it)
        }
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        // The error title is the only view listed for header text resizing.
        return listOf(R.id.errorTitle)
    }



    /**
     * Passing false creates the callback disabled, so it intercepts back presses only after
     * something enables it.
     */
    internal class HandleBackButtonCallback protected constructor() : OnBackPressedCallback(false) {
        private lateinit var fragment: VZPreSplashFragment
        override fun handleOnBackPressed() {
            McLog.d("SplashFragment", "handleOnBackPressed")
            // The error page is hidden before the activity finishes.
            fragment.view!!.findViewById<View>(R.id.errorPage).visibility = View.GONE
            fragment.requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before any view setup; reading the lateinit
        // fields before this point throws.
        AndroidSupportInjection.inject(this)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        McLog.d("SplashFragment", "onCreateView")
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, so the time restarts whenever this screen leaves the foreground.
        AnalyticsUtil.setScreenLoadStartTime()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        McLog.d("SplashFragment", "onViewCreated")
    }

}
