/*
 * Hosts the self-assessment flow as a Compose screen inside the atomic fragment framework.
 * newInstance stores a completed flag in the arguments, onCreate reads it back, and onCreateView
 * resolves the strength labels and passes the flag as cacheEnabled to SelfAssessmentRoute. Exit
 * and completion events from the route go to the listener given through setListener; when none is
 * set they are dropped. Several framework hooks are overridden only to log.
 */
package com.pelvatix.neon.ui.selfassessment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.pelvatix.fintech.atomic.models.molecules.FTNavigationBarMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.pelvatix.fintech.atomic.ui.fragments.AtomicMainFragment
import com.pelvatix.neon.R
import com.pelvatix.neon.ui.activities.NeonAtomicActivity
import timber.log.Timber

class SelfAssessmentFragment : AtomicMainFragment() {

    /**
     * The host implements this; the route's exit and completion callbacks call onExit and
     * onCompleted.
     */
    interface SelfAssessmentListener {
        fun onCompleted()

        fun onExit()

        fun onOnboardingCompleted()
    }

    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates has no
     * listener until setListener is called again.
     */
    private var listener: SelfAssessmentListener? = null

    /** Whether the fragment was opened in the completed state. */
    private var isCompleted: Boolean = false

    override fun getInstabugName() = SelfAssessmentFragment::class.java.name

    /**
     * No layout resource is used; the view is built in onCreateView instead.
     */
    override fun getLayout(): Int {
        Timber.d("updateTopSteps do nothing, not required")
        return -1
    }

    override fun updateBottomTabBarVisibility() {
        Timber.d("updateBottomTabBarVisibility do nothing")
    }

    override fun updateFAB() {
        Timber.d("updateFAB do nothing")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or missing key both give false.
        isCompleted = arguments?.getBoolean(ARG_IS_COMPLETED, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Both values are null when the activity is not a NeonAtomicActivity, which sends the
        // labels to the resource fallback below.
        val commonHeaders = (activity as? NeonAtomicActivity)?.commonHeaders
        val templateViewModel = (activity as? NeonAtomicActivity)?.templateViewModel
        // Each label falls back on its own: if the card map has excellentStrength as a String but
        // goodStrength missing or not a String, excellent uses the template text and good uses
        // R.string.sa_strength_good. If the view model, the map or the card entry is null, all
        // three come from resources.
        val strengthLabels = templateViewModel?.getStringConstantsMap()
            ?.get("homepage_selfAssessment_card")
            ?.let { map ->
                SelfAssessmentStrengthLabels(
                    excellentStrength = (map["excellentStrength"] as? String)
                        ?: getString(R.string.sa_strength_excellent),
                    goodStrength = (map["goodStrength"] as? String)
                        ?: getString(R.string.sa_strength_good),
                    fairStrength = (map["fairStrength"] as? String)
                        ?: getString(R.string.sa_strength_fair),
                )
            }
            ?: SelfAssessmentStrengthLabels(
                excellentStrength = getString(R.string.sa_strength_excellent),
                goodStrength = getString(R.string.sa_strength_good),
                fairStrength = getString(R.string.sa_strength_fair),
            )
        // Disposes the composition when the view tree's lifecycle is destroyed, so it doesn't
        // outlive this view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Called inside the content lambda, so the toolbar is set again whenever this lambda
            // recomposes, not just once.
            updateToolbar()
            SelfAssessmentTheme {
                SelfAssessmentRoute(
                    { this@SelfAssessmentFragment.listener?.onExit() },
                    { this@SelfAssessmentFragment.listener?.onCompleted() },
                    cacheEnabled = isCompleted,
                    headers = commonHeaders,
                    context = context,
                    selfAssessmentStrengthLabels = strengthLabels,
                )
            }
        }
    }

    fun setListener(listener: SelfAssessmentListener) {
        this.listener = listener
    }

    /**
     * Applies a title from resources with no back button, and only when the activity is an
     * AtomicMainActivity; otherwise nothing changes.
     */
    override fun updateToolbar() {
        val toolBarModel = FTNavigationBarMoleculeModel()
        toolBarModel.moleculeName = "navigationBar"
        toolBarModel.title = resources.getString(R.string.self_assessment_title)
        toolBarModel.showBackButton = false
        (activity as? AtomicMainActivity)?.updateToolbar(toolBarModel)
    }

    override fun updateTopSteps() {
        Timber.d("updateTopSteps do nothing")
    }

    companion object {
        private const val ARG_IS_COMPLETED = "isCompleted"

        fun newInstance(isCompleted: Boolean): SelfAssessmentFragment {
            return SelfAssessmentFragment().apply {
                // This literal key must stay equal to ARG_IS_COMPLETED, which onCreate reads; if
                // they differ the flag is always read as false.
                arguments = bundleOf("isCompleted" to isCompleted)
            }
        }
    }
}
