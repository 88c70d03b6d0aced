/*
 * Shows a no-connection screen and lets the user retry once the device is back online. onCreate
 * injects dependencies and reads the toolbar title and extra data from the arguments. onCreateView
 * inflates the layout and sets up the toolbar, and onViewCreated wires the retry button. A
 * successful retry stores a result bundle in the previous back-stack entry's SavedStateHandle
 * under "NO_INTERNET_BUNDLE" and then pops back, so the earlier screen can read it. The toolbar's
 * back icon pops without leaving any result.
 */
package com.android.mcafee.ui.nointernet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class NoInternetFragment : BaseFragment() {

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    /**
     * While there is still no connection the click does nothing, and the user stays on this
     * screen.
     */
    private fun onTryAgainClick(view: View) {
        if (commonPhoneUtils.isConnectedToInternet(context)) {
            val bundle = Bundle().apply {
                putBoolean("NET_AVAILABLE", true)
                // Returns the caller's own "EXTRA_DATA" argument so it can tell what to resume;
                // this is null when the argument was absent.
                putString("EXTRA_DATA", extraData)
            }
            // Pass the bundle data to the previous fragment
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "NO_INTERNET_BUNDLE",
                bundle
            )
            findNavController().popBackStack()
        }
    }

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Both fields are filled from the arguments in onCreate and stay null when a key is missing.
     */
    private var toolbarTitle: String? = null
    private var extraData: String? = null
    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        val title: TextView = view.findViewById(R.id.toolbarTitle)
        title.text = toolbarTitle
        toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) {
        findNavController().popBackStack()
    }

    /**
     * Enlarges the graphic, adds a 24dp bottom margin to the retry button and a 24dp top margin to
     * the description; getDimension returns pixels as a float, and toInt truncates them.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        val imgNoInternetGraphic = requireView().findViewById<ImageView>(R.id.imgNoInternetGraphic)
        adjustLayoutParam(imgNoInternetGraphic)
        var btnTryAgain = requireView().findViewById<MaterialButton>(R.id.btnTryAgain)
        adjustMarginAndPadding(
            btnTryAgain,
            ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
        var tvNoInternetDesc = requireView().findViewById<TextView>(R.id.tvNoInternetDesc)
        adjustMarginAndPadding(
            tvNoInternetDesc,
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_24dp).toInt()).build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.tvNoInternet)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, because onCreateView reads mAppStateManager right
        // afterwards.
        AndroidSupportInjection.inject(this)
        toolbarTitle = arguments?.getString("TOOLBAR_TITLE")
        extraData = arguments?.getString("EXTRA_DATA")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_no_internet, container, false).apply {
            if (mAppStateManager.getOnBoardingStatus()) setupToolbar(this)
            setupToolbar(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnTryAgain)
            .setOnClickListener(::onTryAgainClick)
    }
}
