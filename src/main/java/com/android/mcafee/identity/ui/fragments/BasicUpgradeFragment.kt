/*
 * A bottom sheet that offers a subscription upgrade with three exits. Upgrade hands off to the
 * view model, skip clears the stored primary email and goes to the dashboard, and the close icon
 * just dismisses. The view model is scoped to the activity, so its state is shared with other
 * fragments in the same activity. After the view is created, every layout pass stretches the sheet
 * and its root layout to 70% of the screen height.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.BasicUpgradeViewModel
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class BasicUpgradeFragment : BaseBottomSheetDialogFragment() {

    /**
     * Obtained in onCreate from the activity's store, so it must not be read before onCreate runs.
     */
    private lateinit var viewModel: BasicUpgradeViewModel


    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first because the next line reads the lateinit viewModelFactory,
        // which would otherwise throw.
        AndroidSupportInjection.inject(this)
        // Using requireActivity() as the owner returns the same instance to every fragment in this
        // activity that asks for BasicUpgradeViewModel.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[BasicUpgradeViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_basic_subscription_upgrade_layout, container, false
        )
    }

    override fun getTheme(): Int {
        return R.style.BaseBottomSheetDialog
    }
    /**
     * The parameter holds HTML markup rather than a lookup key, and it is parsed in legacy mode.
     */
    private fun getSpannedString(key: String): Spanned {

        return HtmlCompat.fromHtml(
            key, HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so recreating the view sends the screen analytics
        // again.
        viewModel.sendScreenAnalytics()
        val basicUpgradeDescText = requireView().findViewById<TextView>(R.id.tv_basic_upgrade_desc)
        val desc = getString(R.string.basic_upgrade_description)
        // Calling toString() on the Spanned keeps only the characters, so HTML tags are stripped
        // and any bold or link styling is lost.
        basicUpgradeDescText.text = getSpannedString(desc).toString()

        val upgradeButton = requireView().findViewById<MaterialButton>(
            R.id.btnSubsUpgrade
        )
        upgradeButton.setOnClickListener{
            onUpgradeClicked(it)
        }

        val skipButton = requireView().findViewById<MaterialButton>(
            R.id.skipButton
        )
        skipButton.setOnClickListener{
            onSkipClicked(it)
        }

        val dismissImage = requireView().findViewById<ImageView>(R.id.basic_upgrade_dismiss)
        dismissImage.setOnClickListener{
            onDismissClicked(it)
        }

        // This listener fires on every layout pass of the view tree, so the sheet height is
        // reapplied each time rather than once.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            adjustBottomSheetLayout()
        }
    }


    private fun onUpgradeClicked(view: View){
        showCatalogScreen()
    }

    /**
     * This method is public and only forwards to the view model; the fragment neither navigates
     * nor dismisses itself on this path.
     */
    fun showCatalogScreen(){
        viewModel.showCatalogScreen()
    }

    /**
     * The order is to clear the stored email, navigate to the dashboard and only then dismiss the
     * sheet.
     */
    private fun onSkipClicked(view: View){
        McLog.d(TAG, "DWEnrollment - Removing stored primary email")
        viewModel.removeStoredPrimaryEmail()
        findNavController().navigate(NavigationUri.URI_DASHBOARD.getUri("DEFAULT"))
        dismiss()

    }

    private fun onDismissClicked(view: View){
        dismiss()
    }

    /**
     * Both casts use !!, so this throws if the dialog is not a BottomSheetDialog or lacks the
     * design_bottom_sheet container. For example, a heightPixels of 2000 gives a peek height and
     * layout height of 1400.
     */
    private fun adjustBottomSheetLayout() {
        val dialog = dialog as BottomSheetDialog?
        val bottomSheet =
            dialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        val displayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
        val height: Int = (displayMetrics.heightPixels * 0.7).toInt()
        behavior.peekHeight = height

        // Resize the layout to cover 70% of the screen height
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        )
        // This replaces the root layout's params entirely, so any margins or gravity set in XML
        // are dropped.
        requireView().findViewById<RelativeLayout>(R.id.parentView).layoutParams = params
    }

    companion object {
        private val TAG = BasicUpgradeFragment::class.java.simpleName
    }

}
