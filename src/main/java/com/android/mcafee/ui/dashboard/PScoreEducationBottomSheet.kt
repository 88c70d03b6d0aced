/*
 * Bottom sheet that shows the user's protection score as an animated ring and offers a button that
 * leads to the score info screen. onCreate injects the factory and builds the view model.
 * onViewCreated binds the views, observes the score LiveData and sends the card analytics. Each
 * observed score goes through onScoreChanged, which clamps it and redraws only on change. The
 * button sends a score action event before navigating.
 */
package com.android.mcafee.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.ViewAdjustmentUtils
import com.android.mcafee.ui.dashboard.adapter.getScoreRenderingState
import com.android.mcafee.ui.framework.R
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.android.mcafee.widget.MaterialButton
import com.android.mcafee.widget.TextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PScoreEducationBottomSheet : BaseBottomSheetDialogFragment() {

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var mPscoreEduBottomSheetViewModel: PscoreEduBottomSheetViewModel
    private lateinit var mContext: Context
    /**
     * Last score drawn on the ring; 0 until the first positive score arrives, so the first valid
     * value always triggers a redraw.
     */
    private var score: Int = 0
    private lateinit var ringAnimationView: LottieAnimationView
    private lateinit var pscoreWidgetView: View

    private fun openProtectionScoreInfo() {
        // The !! throws if the LiveData has not yet been given a value when the button is tapped.
        val protectionScore = mPscoreEduBottomSheetViewModel.getProtectionScore().value!!
        mPscoreEduBottomSheetViewModel.sendProtectionScoreActionEvent(
            "bottom_sheet",
            protectionScore
        )
        findNavController().navigate(NavigationUri.PROTECTION_SCORE_INFO.uri)
    }

    private fun observeProtectionScore() {
        mPscoreEduBottomSheetViewModel.getProtectionScore()
            .observe(viewLifecycleOwner) { t ->
                onScoreChanged(t)
            }
    }

    private fun onScoreChanged(newScore: Int) {
        // Non-positive scores are ignored, leaving whatever was drawn before on screen.
        if (newScore <= 0) {
            return
        }
        // Out-of-range scores fall back to 400, for example 350 and 1200 both become 400, while
        // 750 stays 750.
        val score: Int = if (newScore < 400 || newScore > 1000) {
            400
        } else {
            newScore
        }

        // Skipping equal scores avoids restarting the ring animation when the LiveData re-emits
        // the same value.
        if (score != this.score) {
            this.score = score
            updateScoreView(score)
        }
    }

    private fun onCheckMyScoreClicked(v: View) {
        openProtectionScoreInfo()
    }

    private fun updateScoreView(score: Int) {
        // The clamp repeats the one in onScoreChanged, so a direct call with an out-of-range score
        // still draws 400.
        var score: Int = score
        if (score < 400 || score > 1000) {
            score = 400
        }

        //Update the status message
        val renderingState = getScoreRenderingState(score, mContext)
        pscoreWidgetView.findViewById<TextView>(R.id.pscore_status)
            .setText(renderingState.rating)

        //cancel any previous running animation
        ringAnimationView.cancelAnimation()

        //update content description
        val pscoreTitle: String =
            mContext.getString(R.string.protection_score_title) + " " + score + mContext.getString(
                R.string.out_of
            ) + ",\t\t" + getScoreRenderingState(score, mContext).rating
        pscoreWidgetView.contentDescription = pscoreTitle

        //Set the min and max frame for the animation
        val minFrame = 0
        //Scores can be maximum of 1000 so making 1000 as max frame
        val maxFrame = 1000.0

        // Dividing by 1000 and multiplying back gives the score itself as the last frame, for
        // example 750 plays frames 0 to 750 of the ring.
        val finalProgress = score.toFloat() / maxFrame * maxFrame + minFrame

        ringAnimationView.setMinAndMaxFrame(minFrame, finalProgress.toInt())
        // Six times normal speed makes the ring fill quickly regardless of how many frames the
        // score spans.
        ringAnimationView.speed = 6.0f
        ringAnimationView.playAnimation()
    }

    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        var margin = ViewAdjustmentUtils.Margin.Builder()
            .setTop(getDimension(R.dimen.dimen_15dp)).build()
        // view!! requires the fragment's view to exist when the base class calls this.
        adjustMarginAndPadding(view!!.findViewById<View>(R.id.pscore_widget_view), margin)

        margin = ViewAdjustmentUtils.Margin.Builder()
            .setTop(getDimension(R.dimen.dimen_15dp)).build()
        adjustMarginAndPadding(view!!.findViewById<TextView>(R.id.pscore_check_title), margin)

        margin = ViewAdjustmentUtils.Margin.Builder()
            .setTop(getDimension(R.dimen.dimen_10dp))
            .setBottom(getDimension(R.dimen.dimen_24dp)).build()
        adjustMarginAndPadding(view!!.findViewById<MaterialButton>(R.id.btn_check_my_score), margin)
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.pscore_check_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before the ViewModelProvider below, which reads viewModelFactory.
        AndroidSupportInjection.inject(this)
        mPscoreEduBottomSheetViewModel = ViewModelProvider(this, viewModelFactory)
            .get(PscoreEduBottomSheetViewModel::class.java)
        mContext = requireContext()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_p_score_education_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pscoreWidgetView = view.findViewById(R.id.pscore_widget_view)
        ringAnimationView = view.findViewById(R.id.pscore_loader)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the bound
        // views are not touched afterwards.
        observeProtectionScore()
        view.findViewById<MaterialButton>(R.id.btn_check_my_score)
            .setOnClickListener { onCheckMyScoreClicked(it) }
        mPscoreEduBottomSheetViewModel.sendCardAnalytics()
    }

    companion object {
    }
}
