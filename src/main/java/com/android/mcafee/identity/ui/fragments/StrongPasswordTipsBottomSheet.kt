/*
 * Shows a bottom sheet of strong-password tips, and its single button closes the sheet. Dependency
 * injection runs in onCreate. Inflating the layout and publishing a screen analytics event both
 * happen in onCreateView. The button listener is attached in onViewCreated, once the view exists.
 * ChromeOS layout tweaks and header text resizing are handed to the base class through overrides.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityScreenAnalytics
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.LinearLayout
import com.android.mcafee.widget.MaterialButton
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class StrongPasswordTipsBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Class.toString adds a "class " prefix to the fully qualified name, so that prefixed
         * string is what becomes the tag.
         */
        val TAG: String = StrongPasswordTipsBottomSheet::class.java.toString()
    }

    private fun dismissSheet() {
        // Allowing state loss lets the sheet close even after the host has saved its state, where
        // a plain dismiss would throw.
        this.dismissAllowingStateLoss()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // Only the bottom padding of parentView is set here, and it is set to zero.
        adjustMarginAndPadding(requireView().findViewById<LinearLayout>(R.id.parentView),
        padding = ViewAdjustmentUtils.Padding.Builder().setBottom(0).build())
    }

    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.strongPasswordTipsTitle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.strong_password_tips_bottom_sheet, container, false)
        // The analytics event fires every time the view is inflated, so a recreated view publishes
        // it again.
        IdentityScreenAnalytics(
            screenName = "pwd_tips",
            category = "engagement"
        ).publish()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnGotIt).setOnClickListener { dismissSheet() }
    }
}
