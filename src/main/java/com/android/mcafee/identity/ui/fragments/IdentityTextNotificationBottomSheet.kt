/*
 * Shows a bottom sheet that invites the user to add a phone number for text notifications.
 * onCreate injects dependencies and then fetches an activity-scoped BreachDetailViewModel.
 * onViewCreated wires the two buttons and fills the title and description from HTML string
 * resources. It also registers a layout listener that sizes the sheet to 85% of the screen height.
 * "Add phone number" dismisses the sheet and navigates to the add-phone-number destination, while
 * "No thanks" reports a cancel event to the view model before dismissing.
 */
package com.android.mcafee.identity.ui.fragments

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.framework.Trigger
import com.android.mcafee.identity.R
import com.android.mcafee.identity.ui.viewmodel.BreachDetailViewModel
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RelativeLayout
import com.android.mcafee.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class IdentityTextNotificationBottomSheet : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * Class.toString yields "class " followed by the fully qualified name, so the tag is
         * unique per class.
         */
        val TAG = IdentityTextNotificationBottomSheet::class.java.toString()
    }

    /**
     * Filled by AndroidSupportInjection.inject in onCreate, which must run before the factory is
     * read on the next lines.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Fetched from the activity's ViewModelProvider, so other fragments of the same activity that
     * request this class get the same instance.
     */
    private lateinit var viewModel: BreachDetailViewModel

    /**
     * Legacy mode parses the string as HTML, so the resource text can carry markup such as bold
     * tags.
     */
    private fun getSpannedString(value: String): Spanned {
        return HtmlCompat.fromHtml(
            value,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    private fun onAddPhoneNumberClicked(view: View) {
        // Dismissing with state loss allowed avoids an exception if the host state was already
        // saved.
        dismissAllowingStateLoss()
        // The trigger name and the "text_notifications" source are handed to getUri in this order.
        val segmentParams = arrayOf(Trigger.AFTER_REMEDIATION.toString(), "text_notifications")
        this.findNavController().navigate(
            NavigationUri.URI_ADD_PHONE_NUMBER_SCREEN.getUri(
                segmentParams
            )
        )
    }

    private fun onNoThanksClicked(view: View) {
        // The cancel event is recorded with a fixed key before the sheet closes.
        viewModel.addPhoneNumberCancelEvent("pps_phone_addition_cancel")
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to the activity rather than this fragment, so it outlives the
        // sheet.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(
            BreachDetailViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.identity_text_notifications_bottomsheet, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnAddPhoneNumber)
            .setOnClickListener(View.OnClickListener { onAddPhoneNumberClicked(it) })
        requireView().findViewById<MaterialButton>(R.id.btnNoThanks)
            .setOnClickListener(View.OnClickListener { onNoThanksClicked(it) })

        requireView().findViewById<TextView>(R.id.tvSmsTitle).text =
            getSpannedString(getString(R.string.identity_text_notify_title))
        requireView().findViewById<TextView>(R.id.tvSmsDesc).text =
            getSpannedString(getString(R.string.identity_text_notify_desc))

        // This listener is never removed, so adjustBottomSheetLayout runs again on every global
        // layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            adjustBottomSheetLayout()
        }
    }

    /**
     * The base adjustment runs first, then the icon's layout params go through the base class
     * helper.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustLayoutParam(
            requireView().findViewById<ImageView>(R.id.imgsmsIcon)
        )
    }

    /**
     * Example: with heightPixels of 2000, peekHeight is (2000 * 0.85).toInt() = 1700. The
     * behavior's peek height and the root view's height are both set to 1700 at full width, so the
     * collapsed sheet shows the whole content.
     */
    private fun adjustBottomSheetLayout() {
        // The cast and the !! on the next lines require that the dialog is a BottomSheetDialog
        // holding the design_bottom_sheet container; otherwise they throw.
        val dialog = dialog as BottomSheetDialog?
        val bottomSheet = dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val displayMetrics = requireActivity().resources.displayMetrics
        val peekHeight = (displayMetrics.heightPixels * 0.85).toInt()
        behavior.peekHeight = peekHeight
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            peekHeight
        )
        requireView().findViewById<RelativeLayout>(R.id.parentView).layoutParams = layoutParams
    }

    /**
     * Only the title is offered to the base class for header text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf<Int>(R.id.tvSmsTitle)
    }
}
