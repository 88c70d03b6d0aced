/*
 * Shows a non-cancelable rating confirmation dialog that displays the rating it receives as a
 * navigation argument and offers two exits. The rating is read through navArgs, drawn on the
 * rating bar, sent to analytics, and passed on unchanged as a Float to either the review screen or
 * the thanks screen. onCreateDialog and onStart shape the window. onViewCreated fills the view and
 * wires the buttons. adjustViewForChromeOS tightens margins on views looked up by the same ids.
 */
package com.android.mcafee.ui.app_rating

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.mcafee.ui.BaseDialogFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.usermanagement.analytics.AppStoreRatingScreenAnalytics
import com.android.mcafee.usermanagement.analytics.SurveyActionAnalytics
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RatingBarView
import com.android.mcafee.widget.RelativeLayout

class AppRatingConfirmationDialogFragment : BaseDialogFragment() {
    /**
     * Built lazily from the fragment arguments on first access; if "rating" is missing, that first
     * read throws IllegalArgumentException from fromBundle.
     */
    private val args by navArgs<AppRatingConfirmationDialogFragmentArgs>()

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()

        val dialogLayout = requireView().findViewById<RelativeLayout>(R.id.relative_layout)
        // Each Builder here sets only one side; the other three keep the Builder's default of -1.
        adjustMarginAndPadding(
            dialogLayout,
            ViewAdjustmentUtils.Margin
                .Builder()
                .setTop(
                    resources.getDimension(
                        R.dimen.dimen_10dp
                    ).toInt()
                )
                .build()
        )

        val okAction = requireView().findViewById<MaterialButton>(R.id.ok_action)
        adjustMarginAndPadding(
            okAction,
            ViewAdjustmentUtils.Margin
                .Builder()
                .setBottom(
                    resources.getDimension(
                        R.dimen.dimen_10dp
                    ).toInt()
                )
                .build()
        )

        val appRatingBar = requireView().findViewById<RatingBarView>(R.id.app_rating_bar)
        adjustMarginAndPadding(
            appRatingBar,
            ViewAdjustmentUtils.Margin
                .Builder()
                .setBottom(
                    resources.getDimension(
                        R.dimen.dimen_20dp
                    ).toInt()
                )
                .build()
        )

        val writeReviewAction = requireView().findViewById<MaterialButton>(R.id.write_review)
        adjustMarginAndPadding(
            writeReviewAction,
            ViewAdjustmentUtils.Margin
                .Builder()
                .setBottom(
                    resources.getDimension(
                        R.dimen.dimen_40dp
                    ).toInt()
                )
                .build()
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; back
        // pops the navigation back stack rather than closing the dialog directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().popBackStack()
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A ColorDrawable of 0 is fully transparent, so the window adds no background of its own
        // around the inflated layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_app_rating_confirmation_dialog,
            container
        )
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(dm)

        val window = dialog?.window

        // Width is the display width less 30dp, rounded. At density 2.0 the inset is (60 +
        // 0.5).toInt() = 60, so a 1080 px display gives a 1020 px dialog; the height wraps the
        // content.
        val width = dm.widthPixels - (resources.displayMetrics.density * 30 + 0.5f).toInt()

        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppStoreRatingScreenAnalytics(
            trigger = "manual",
            screenName = "rating_ask_review",
            screenType = "custom_dialog"
        ).publish()

        // Stops cancel events, such as a touch outside the dialog, from dismissing it.
        isCancelable = false
        // toInt truncates, so a rating of 4.5 is shown as 4.
        requireView().findViewById<RatingBarView>(R.id.app_rating_bar)
            .rating = args.rating.toInt()

        requireView().findViewById<MaterialButton>(R.id.write_review)
            .setOnClickListener { navigateToReviewScreen(it) }
        requireView().findViewById<MaterialButton>(R.id.ok_action)
            .setOnClickListener { onOkClicked(it) }
    }

    override fun setStyle(style: Int, theme: Int) {
        // Ignores both arguments and always applies STYLE_NORMAL with the MFE_Dialog theme,
        // whatever the caller passes.
        super.setStyle(STYLE_NORMAL, R.style.MFE_Dialog)
    }

    private fun navigateToReviewScreen(view: View) {
        val directions = AppRatingConfirmationDialogFragmentDirections
            .showAppRatingReviewScreen(args.rating)
        findNavController().navigate(directions)
    }

    private fun onOkClicked(view: View) {
        // The analytics event is published before navigating and carries the rating truncated to
        // Int, while the thanks screen still receives the original Float.
        SurveyActionAnalytics(
            surveyAction = "pps_survey_complete",
            productVersion = "feedback",
            surveyId = "rating_ask_review",
            inappID = "in_house",
            surveyRating = args.rating.toInt(),
            surveyTextField = "",
            language = "",
        ).publish()
        val directions = AppRatingConfirmationDialogFragmentDirections
            .showAppRatingThanksScreen(args.rating)
        findNavController().navigate(directions)
    }
}
