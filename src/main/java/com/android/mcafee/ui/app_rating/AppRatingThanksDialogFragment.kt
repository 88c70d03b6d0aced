/*
 * Shows a thank-you dialog after the user picks a rating, with its content chosen by the rating
 * passed in through navigation arguments. onCreateDialog clears the window background, and onStart
 * then sizes the window to the screen width minus a margin. onViewCreated picks the image, texts,
 * button handlers and analytics screen name by rating band. Ratings 1 to 3 hide the cancel button
 * and turn the main button into an OK that only closes the dialog. Ratings 4 and 5 keep both
 * buttons, and the main one opens the store listing before closing.
 */
package com.android.mcafee.ui.app_rating

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.mcafee.ui.BaseDialogFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.usermanagement.analytics.AppStoreRatingScreenAnalytics
import com.android.mcafee.widget.ImageView
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import com.zenrivio.android.debug.McLog

class AppRatingThanksDialogFragment : BaseDialogFragment() {

    companion object {
        private const val TAG = "AppRatingThanksDialogFragment"
    }

    private val args: AppRatingThanksDialogFragmentArgs by navArgs()

    /**
     * Ignores the style and theme passed in and always applies STYLE_NORMAL with MFE_Dialog.
     */
    override fun setStyle(style: Int, theme: Int) {
        super.setStyle(STYLE_NORMAL, R.style.MFE_Dialog)
    }

    // TO change the DP screen size change here
    override fun onStart() {
        super.onStart()
        val outMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
        // Converts 30dp to pixels, rounded by adding 0.5: at density 2.0 this is 60.5, giving 60,
        // so a 1080px screen gets a 1020px wide dialog.
        val margin: Int = (30 * resources.displayMetrics.density + 0.5f).toInt()
        var width: Int = outMetrics.widthPixels - margin

        // With no dialog there is no window to size, so the method returns early.
        val dialog = dialog ?: return

        val window = dialog.window

        if (window != null) {
            window!!.setLayout(
                width, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // TO make the background transparent
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        return dialog
    }

    /**
     * Only the title view is reported as a header for text resizing.
     */
    override fun getHeaderIdListToResizeTextViewSize() = listOf(R.id.title)

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        // On ChromeOS the thanks image gets adjusted layout params and a top margin taken from
        // dimen_10dp.
        adjustLayoutParam(requireView().findViewById<ImageView>(R.id.thanks_image))
        adjustMarginAndPadding(
            requireView().findViewById<ImageView>(R.id.thanks_image),
            ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt()).build()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_app_rating_thanks_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps do not dismiss the dialog, so only the buttons close it.
        setCancelable(false)
        // The close handler is set before the branch, so it applies in every band; the low band
        // then hides this button anyway.
        requireView().findViewById<MaterialButton>(R.id.cancel_action)
            .setOnClickListener {
                onCloseClick(this)
            }

        // toInt truncates, so a rating of 3.9 falls in the low band and 4.0 in the high band. A
        // value outside 1 to 5 matches neither branch, which leaves the layout's own texts and no
        // handler on the main button.
        when (args.rating.toInt()) {
            1, 2, 3 -> {
                AppStoreRatingScreenAnalytics(
                    trigger = "manual",
                    screenName = "rating_android_thanks_feedback_13",
                    screenType = "custom_dialog"
                ).publish()
                requireView().findViewById<ImageView>(R.id.thanks_image)
                    .setBackgroundResource(R.drawable.illo0004)
                requireView().findViewById<TextView>(R.id.title)
                    .setText(requireContext().resources.getString(R.string.rate_app_thanks_title_1))
                requireView().findViewById<TextView>(R.id.sub_title)
                    .setText(requireContext().resources.getString(R.string.rate_app_thanks_subtitle_1))
                // With cancel hidden, the OK button is the only way out.
                requireView().findViewById<MaterialButton>(R.id.cancel_action)
                    .visibility = View.GONE
                requireView().findViewById<MaterialButton>(R.id.play_store_action)
                    .setText(requireContext().resources.getString(R.string.ok_button_text))
                requireView().findViewById<MaterialButton>(R.id.play_store_action)
                    .setOnClickListener {
                        onOkClick(this)
                    }
            }
            // Cancel stays visible here, and the main button keeps its layout text while opening
            // the store.
            4, 5 -> {
                AppStoreRatingScreenAnalytics(
                    trigger = "manual",
                    screenName = "rating_android_thanks_feedback_45",
                    screenType = "custom_dialog"
                ).publish()
                requireView().findViewById<ImageView>(R.id.thanks_image)
                    .setBackgroundResource(R.drawable.illo0021)
                requireView().findViewById<TextView>(R.id.title)
                    .setText(requireContext().resources.getString(R.string.rate_app_thanks_title))
                requireView().findViewById<TextView>(R.id.sub_title)
                    .setText(requireContext().resources.getString(R.string.rate_app_thanks_subtitle))
                requireView().findViewById<MaterialButton>(R.id.play_store_action)
                    .setOnClickListener {
                        onRateClick(this)
                    }
            }
        }
    }

    private fun onCloseClick(fragment: AppRatingThanksDialogFragment) {
        fragment.findNavController().popBackStack()
    }

    /**
     * Does the same as onCloseClick: it pops the back stack.
     */
    private fun onOkClick(fragment: AppRatingThanksDialogFragment) {
        fragment.findNavController().popBackStack()
    }

    /**
     * The dialog is popped even when no store screen opened, because openPlayStore catches its own
     * failures.
     */
    private fun onRateClick(fragment: AppRatingThanksDialogFragment) {
        fragment.openPlayStore()
        fragment.findNavController().popBackStack()
    }

    private fun openPlayStore() {
        // Builds a market URI for the app's own package name.
        var uri: Uri = Uri.parse("market://details?id=" + requireContext().applicationContext.packageName)
        var goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
        // These flags open the store in a separate task and keep it out of the activity history.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // If nothing handles the market scheme, the same listing is opened as a web URL
            // instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "http://play.google.com/store/apps/details?id=" + requireContext().applicationContext.packageName
                        )
                    )
                )
            } catch (ex: Exception) {
                // A failure of the fallback is only logged, and the user sees nothing.
                McLog.e(TAG, "Exception -" + ex.message)
            }
        }
    }
}
