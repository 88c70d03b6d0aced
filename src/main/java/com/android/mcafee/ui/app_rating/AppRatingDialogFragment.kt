/*
 * Shows a non-cancelable star-rating dialog. Picking a star stores the rating, enables the submit
 * button and plays a matching face animation. Submit moves to the confirmation screen with that
 * rating and removes this dialog from the back stack, while cancel logs a skip event and pops
 * back. Screen and survey-prompt analytics fire each time the view is created. The window is drawn
 * over a transparent background and sized in onStart to the screen width less a 30dp margin.
 */
package com.android.mcafee.ui.app_rating

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.ui.BaseDialogFragment
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.framework.R
import com.android.mcafee.usermanagement.analytics.AppStoreRatingScreenAnalytics
import com.android.mcafee.usermanagement.analytics.SurveyActionAnalytics
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.RatingBarView
import com.android.mcafee.widget.RelativeLayout
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class AppRatingDialogFragment : BaseDialogFragment() {

    /**
     * Last star count chosen on the bar, kept as a Float because the navigation argument is a
     * Float; it stays 0 until the listener first fires.
     */
    private var rating = 0f

    /**
     * Only read to put the app name into the title, so it must be injected before onViewCreated
     * runs.
     */
    @Inject
    lateinit var mProductSettings: ProductSettings

    /**
     * Maps a star count of 1 through 5 to its own face animation; any other value, such as 0,
     * falls back to the default face.
     */
    private fun playRatingAnimation(lottie: LottieAnimationView, rating: Int) {
        PPSAnimationUtil.startAnimation(
            lottie, when (rating) {
                1 -> R.raw.rate_1
                2 -> R.raw.rate_2
                3 -> R.raw.rate_3
                4 -> R.raw.rate_4
                5 -> R.raw.rate_5
                else -> R.raw.rating_face_default
            }, 0, 3.0f
        )
    }

    /**
     * Ignores the style and theme it is given and always applies STYLE_NORMAL with the MFE_Dialog
     * theme, so callers can't change the look through this method.
     */
    override fun setStyle(style: Int, theme: Int) {
        super.setStyle(
            STYLE_NORMAL,
            R.style.MFE_Dialog
        )
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(R.id.title)

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        adjustMarginAndPadding(requireView().findViewById<RelativeLayout>(R.id.relative_layout),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_10dp).toInt())
                .build())
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.cancel_action),
            margin = ViewAdjustmentUtils.Margin.Builder().setBottom(resources.getDimension(R.dimen.dimen_2dp).toInt())
                .build())
        adjustMarginAndPadding(requireView().findViewById<MaterialButton>(R.id.submit_rating_action),
            margin = ViewAdjustmentUtils.Margin.Builder().setTop(resources.getDimension(R.dimen.dimen_40dp).toInt())
                .build())
    }

    /**
     * Clears the window background so only the inflated layout's own drawing shows around the
     * dialog content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_app_rating_dialog, container)
    }

    /**
     * Width is the raw screen width minus a 30dp margin converted to pixels. For example, at
     * density 2.0 the margin is (30 × 2 + 0.5) truncated to 60px, so a 1080px-wide screen gives a
     * 1020px dialog; height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val marginInDp =
            30

        val margin = (marginInDp * resources.displayMetrics.density + 0.5f).toInt()

        val width = metrics.widthPixels - margin
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Set the dialog window layout params
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppStoreRatingScreenAnalytics(
            trigger = "push_message",
            screenName = "rating_select_star",
            screenType = "custom_dialog"
        ).publish()

        SurveyActionAnalytics(
            surveyAction = "pps_survey_prompted",
            productVersion = "feedback",
            surveyId = "rating_select_star",
            inappID = "in_house",
            surveyTextField = "",
            language = ""
        ).publish()
        // With cancel disabled, back presses and outside taps don't close the dialog, so only the
        // cancel and submit buttons leave it.
        isCancelable = false

        requireView().findViewById<TextView>(R.id.title).text =
            String.format(getString(R.string.rate_app_title), Utils.getAppName(mProductSettings))

        val ratingFace = requireView().findViewById<LottieAnimationView>(R.id.rating_bar_face)

        requireView().findViewById<RatingBarView>(R.id.app_rating_bar).setOnRatingListener(object :
            RatingBarView.OnRatingListener {
            // Each tap overwrites the stored rating, enables submit and replays the face for the
            // new count, so the last tap wins.
            override fun onRating(rating: Int) {
                this@AppRatingDialogFragment.rating = rating.toFloat()
                requireView().findViewById<MaterialButton>(R.id.submit_rating_action).isEnabled = true
                playRatingAnimation(ratingFace, this@AppRatingDialogFragment.rating.toInt())
            }
        })

        requireView().findViewById<MaterialButton>(R.id.submit_rating_action).setOnClickListener {
            // Pops up to and including this dialog while moving to the confirmation screen, so
            // going back from there doesn't reopen the rating dialog. The rating travels as the
            // Float argument named rating.
            findNavController().navigate(
                AppRatingDialogFragmentDirections.showAppRatingConfirmationScreen(rating),
                NavOptions
                    .Builder()
                    .setPopUpTo(
                        R.id.appRatingDialogFragment,
                        true
                    )
                    .build()
            )
        }

        // Logs the skip survey event before leaving, then pops this dialog off the back stack
        // without passing any rating on.
        requireView().findViewById<MaterialButton>(R.id.cancel_action).setOnClickListener {
            SurveyActionAnalytics(
                surveyAction = "pps_survey_skip",
                productVersion = "feedback",
                surveyId = "rating_select_star",
                inappID = "in_house",
                surveyTextField = "",
                language = ""
            ).publish()
            findNavController().popBackStack()
        }
    }
}
