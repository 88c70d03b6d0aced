/*
 * Shows the protection score help screen. It has a back toolbar, impact text rendered from HTML,
 * and a ring animation with a status label for the current score. The score comes from the view
 * model's LiveData and is observed against the view lifecycle. Each value is clamped, then passed
 * to updateScore, which sets the label, the accessibility description and the ring's frame range.
 * The observer is registered only after every view field is assigned, because updateScore touches
 * them all. Each view creation also publishes the screen analytics event.
 */
package com.android.mcafee.pscoreui.psinfo

import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.pscoreui.R
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.TextView
import com.android.mcafee.widget.Toolbar
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PSInfoFragment : BaseFragment() {

    companion object {}

    private lateinit var tvPsStatus: TextView

    private lateinit var mPsWidget: View

    private lateinit var ringAnimationView: LottieAnimationView
    private lateinit var viewModel: PSInfoViewModel

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so the instance and its score LiveData survive this fragment
        // being recreated.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PSInfoViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.ps_info_layout, container, false)
        setupToolbar(rootView)
        // Legacy HTML mode turns the markup in the string resource into styled spans.
        rootView.findViewById<TextView>(R.id.tv_ps_impact_details).text =
            getSpannedString(getString(R.string.protection_score_faq_what_impact_text))
        mPsWidget = rootView.findViewById(R.id.ps_widget)
        tvPsStatus = rootView.findViewById(R.id.pscore_status)
        ringAnimationView = rootView.findViewById(R.id.pscore_loader)
        // Must come after the three views above are found, since an immediate LiveData delivery
        // calls updateScore on them.
        observeProtectionScore()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is recreated, such as on return from the back stack, so the
        // event can be sent more than once per fragment instance.
        viewModel.sendProtectionScoreEvent()

    }

    private fun getSpannedString(value: String): Spanned {
        return HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(
        R.id.pscore_title,
        R.id.pscore_impaxts_title,
        R.id.pscore_range_title,
        R.id.pscore_excellent_score_title
    )

    private fun observeProtectionScore() {
        viewModel.protectionScore.observe(viewLifecycleOwner, Observer { integer ->
            onProtectionScoreChanged(integer)
        })
    }

    /**
     * With the clamp, 350 or null is shown as 400 ("fair") and 1000 stays 1000, so the label here
     * only ranges from fair to excellent.
     */
    private fun onProtectionScoreChanged(integer: Int?) {
        updateScore(
            if (integer == null || integer < 400 || integer > 1000) {
                // Missing or out-of-range scores fall back to the minimum
                400
            } else {
                integer
            }
        )
    }

    private fun setupToolbar(root: View) {
        with(root) {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            toolbar.visibility = View.VISIBLE
            val title = findViewById<TextView>(R.id.toolbarTitle)

            toolbar.setNavigationIcon(R.drawable.ic_arrow_black)
            toolbar.setNavigationContentDescription(R.string.go_back)
            title.text = getString(R.string.protection_score_faq_top_title)
            toolbar.setNavigationOnClickListener {
                onNavigationClick(it)
            }
        }
    }


    private fun onNavigationClick(view: View) {
        navigateToPreviousScreen()
    }



    private fun updateScore(targetScore: Int) {
        // Must be set before the description below, which copies this label's current text.
        tvPsStatus.text = getString(viewModel.getPScoreStatusText(targetScore))

        // Cancelling first makes a new score restart the ring from frame 0 instead of continuing
        // an earlier run.
        ringAnimationView.cancelAnimation()

        // Gives screen readers a single phrase for the whole widget: the title, the score, the
        // "out of" text, then the status label.
        val statusTextDescription = StringBuilder()
            .append(getString(R.string.protection_score_title))
            .append(' ')
            .append(targetScore)
            .append(getString(R.string.out_of))
            .append(",\t\t")
            .append(tvPsStatus.text)
            .toString()
        mPsWidget.contentDescription = statusTextDescription

        val startingFrame = 0.0
        // The score is scaled to 0..1 and multiplied back by 1000, so the end frame tracks the
        // score: 720 ends at about frame 720.
        val endingFrame = startingFrame.plus((targetScore.toFloat() / 1000.0) * 1000)

        ringAnimationView.setMinAndMaxFrame(startingFrame.toInt(), endingFrame.toInt())
        // Lottie plays at six times its authored speed.
        ringAnimationView.speed = 6f
        ringAnimationView.playAnimation()
    }

    private fun navigateToPreviousScreen() {
        findNavController().popBackStack()
    }
}
