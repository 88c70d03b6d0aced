/*
 * Shows a bottom sheet that plays a one-off score-gain animation and closes itself when the
 * animation ends. onCreate injects dependencies and fetches the activity-scoped view model.
 * onCreateView inflates the layout and keeps the animation view. onViewCreated then starts the
 * animation with the shared listener, so the view must be assigned before that call. When the
 * listener sees the end, it writes a flag into the previous back stack entry's saved state and
 * then dismisses the sheet.
 */
package com.android.mcafee.pscoreui.fragment

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.mcafee.pscoreui.R
import com.android.mcafee.pscoreui.fragment.viewmodel.ProtectionScoreGainedViewModel
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.widget.BaseBottomSheetDialogFragment
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.PPSAnimationUtil

class ProtectionScoreGainedBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        private val logTag = ProtectionScoreGainedBottomSheet::class.java.simpleName

    }


    /**
     * Assigned in onCreateView and first read in onViewCreated, so reading it before the view
     * exists throws for an uninitialized lateinit.
     */
    private lateinit var pbsPointsAnim: LottieAnimationView

    @Inject
    internal lateinit var mAppStateManager: AppStateManager

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Only the end callback does any work; the repeat, cancel and start callbacks just log.
     */
    private val animatorListener  = object: Animator.AnimatorListener {
        override fun onAnimationRepeat(anim: Animator) {
            McLog.d(logTag, "onAnimationRepeat $anim")
        }

        override fun onAnimationEnd(anim: Animator) {
            McLog.d(logTag, "onAnimationEnd $anim")
            // If there is no previous back stack entry, the safe calls skip the flag write and the
            // sheet still dismisses.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "PSCORE_CELEB_SCREEN_DISMISSED",
                true
            )
            // The end callback can arrive after the state is saved, and a plain dismiss would
            // throw then, so state loss is allowed here.
            dismissAllowingStateLoss()
        }

        override fun onAnimationCancel(anim: Animator) {
            McLog.d(logTag, "onAnimationCancel $anim")
        }

        override fun onAnimationStart(anim: Animator) {
            McLog.d(logTag, "onAnimationStart $anim")
        }

    }

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> = listOf(
        R.id.pbs_points_title
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the factory below is read, or the lateinit access throws.
        AndroidSupportInjection.inject(this)
        // Scoped to the activity, so other fragments of the same activity that request this class
        // get the same instance.
        ViewModelProvider(
            requireActivity(),
            viewModelFactory
        )[ProtectionScoreGainedViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_protection_score_gained_bottom_sheet, container, false)
        McLog.d(logTag, "ProtectionScoreGainedBottomSheet")

        // The cast throws if the layout's view with this id is not a Lottie animation view.
        pbsPointsAnim = view.findViewById<View>(R.id.pbsPointsAnim) as LottieAnimationView
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PPSAnimationUtil.startAnimation(
            pbsPointsAnim,
            R.raw.pbs_points_boosted,
            0,
            1f,
            animatorListener
        )
    }
}
