/*
 * Shows a resend link with a label, and keeps the link disabled for a waiting period before
 * turning it back on. On the first applyStyle the link's action is published right away and the
 * link is disabled. Then either a countdown that updates the label every second runs
 * (isDynamicTimerLabel), or a single delayed reset is scheduled; a click on the link starts the
 * same cycle again. The countdown runnable reads currentModel and remainingTimeSeconds on the main
 * looper, and only startDynamicTimer and stopDynamicTimer create or clear the handler and
 * runnable. The reset helpers re-enable the link and call applyStyle again, which restyles the
 * view and rebinds the click listener.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.TemplateViewModel
import com.pelvatix.neon.databinding.LinkLabelWithTimerMoleculeViewBinding
import com.pelvatix.neon.models.molecules.LinkLabelWithTimerMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import kotlin.math.ceil

class LinkLabelWithTimerMoleculeView : ConstraintLayout, StyleApplier<LinkLabelWithTimerMoleculeModel> {
    /**
     * Set to false after the first styled link, so the later applyStyle calls made by the click
     * handler and the reset helpers only restyle and never publish the action or start a wait
     * again.
     */
    private var firstTimeLaunch = true
    private lateinit var binding: LinkLabelWithTimerMoleculeViewBinding
    private var countdownHandler: Handler? = null
    private var countdownRunnable: Runnable? = null
    private var currentModel: LinkLabelWithTimerMoleculeModel? = null
    /**
     * Seconds left in the dynamic countdown. It is reloaded from elapseTime (60 when absent) by
     * applyStyle and by each click, and lowered by one on each tick.
     */
    private var remainingTimeSeconds = 0

    private lateinit var templateViewModel: TemplateViewModel
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = LinkLabelWithTimerMoleculeViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        // The context must be an AppCompatActivity or this cast throws. The ViewModel is scoped to
        // that activity, so this view reads the same string constants map as the rest of the
        // screen.
        templateViewModel = ViewModelProvider(
            context as AppCompatActivity,
            AtomicBaseActivity.ftAtomicViewModelFactory
        ).get(TemplateViewModel::class.java)
    }

    override fun applyStyle(model: LinkLabelWithTimerMoleculeModel) {
        applyCommonStyles(model)
        currentModel = model
        // Example: elapseTime 30 gives a 30000 ms delay and 30 countdown seconds; a missing
        // elapseTime gives 60000 ms and 60 seconds.
        val timeInterval = (model.elapseTime?.toInt() ?: 60) * 1000 // in ms
        remainingTimeSeconds = model.elapseTime?.toInt() ?: 60

        model.link?.let {
            it.linkType = "standAlone"
            binding.resendBtn.applyStyle(it)

            if (firstTimeLaunch) {
                val actionModel = it.attributeStyles?.get(0)?.actionModel
                // Publishes the first attribute style's action when the view first shows, as if
                // the link had been tapped, so the waiting period starts immediately.
                ViewHelper.updateLiveData(context, ClickLiveDataObject(binding.resendBtn, actionModel))
                it.enabled = false
                binding.idLabel.visibility = View.VISIBLE
                if (model.isDynamicTimerLabel == true) {
                    startDynamicTimer()
                } else {
                    Handler(Looper.getMainLooper()).postDelayed({
                        resetResendStateAfterTimer(
                            model,
                            this
                        )
                    }, timeInterval.toLong())
                }
                firstTimeLaunch = false
            }

            binding.resendBtn.setOnClickListener {
                val actionModel = model.link?.attributeStyles?.get(0)?.actionModel
                ViewHelper.updateLiveData(context, ClickLiveDataObject(binding.resendBtn, actionModel))
                model.link?.enabled = false
                model.label?.visibility = VISIBLE
                binding.idLabel.visibility = VISIBLE
                remainingTimeSeconds = model.elapseTime?.toInt() ?: 60

                if (model.isDynamicTimerLabel == true) {
                    startDynamicTimer()
                } else {
                    // In the fixed-delay mode the view is restyled first, so the model's disabled
                    // link and visible label take effect, and then one reset is posted
                    // timeInterval later.
                    applyStyle(model)
                    Handler(Looper.getMainLooper()).postDelayed({
                        resetResendState(
                            model,
                            this
                        )
                    }, timeInterval.toLong())
                }
            }
        }

        model.label?.let {
            binding.idLabel.applyStyle(it)
        }
    }
    private fun startDynamicTimer() {
        // Cancels any running countdown, so repeated clicks never leave two tick chains running.
        // The first tick is posted with no delay.
        stopDynamicTimer()
        countdownHandler = Handler(Looper.getMainLooper())
        countdownRunnable = object : Runnable {
            override fun run() {
                // Trace with 60 seconds: ticks show 60 down to 1, one second apart. The next tick
                // sees 0, runs the reset and does not repost, so the chain ends about 60 s after
                // it began.
                if (remainingTimeSeconds <= 0) {
                    currentModel?.let { resetResendStateAfterTimer(it, this@LinkLabelWithTimerMoleculeView) }
                } else {
                    updateDynamicLabelText()
                    // Keep label visible until timer expires
                     currentModel?.let {
                        binding.idLabel.visibility = VISIBLE
                        binding.resendBtn.isEnabled = false
                        it.link?.enabled = false
                     }
                    remainingTimeSeconds--
                    countdownHandler?.postDelayed(this, 1000)
                }
            }
        }
        countdownHandler?.post(countdownRunnable!!)
    }

    private fun stopDynamicTimer() {
        countdownRunnable?.let { countdownHandler?.removeCallbacks(it) }
        countdownHandler = null
        countdownRunnable = null
    }

    private fun updateDynamicLabelText() {
        val model = currentModel ?: return
        val label = model.label ?: return

        // Rounds up: 61 s gives 2 and the plural text, while 60 s gives 1, so the singular text
        // covers the final minute.
        val minutes = ceil(remainingTimeSeconds / 60.0).toInt()

        // The entries are used as format patterns filled with the minute count. The English
        // literal is used when the group or key is missing or the value is not a String.
        val stringConstantsMap = templateViewModel.getStringConstantsMap()?.get("dwm_common_string")
        var text: String
        if (minutes > 1) {
            val str = stringConstantsMap?.get("try_again_minutes") as? String
            text = str?.format(minutes) ?: "Try again in $minutes minutes."
        } else {
            val str = stringConstantsMap?.get("try_again_minute") as? String
            text = str?.format(1) ?: "Try again in 1 minute."
        }

        // The text is written into the label model and then reapplied, so later restyles of the
        // label keep the latest countdown text.
        label.text = text
        binding.idLabel.applyStyle(label)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops pending ticks once the view leaves the window; remainingTimeSeconds keeps its
        // value.
        stopDynamicTimer()
    }

    companion object {
        /**
         * Runs after a click-started fixed wait. Both the model flags and the widgets are updated
         * so that the applyStyle call that follows does not undo them.
         */
        private fun resetResendState(
            model: LinkLabelWithTimerMoleculeModel,
            view: LinkLabelWithTimerMoleculeView
        ) {
            model.link?.enabled = true
            model.label?.visibility = GONE
            view.binding.resendBtn.isEnabled = true
            view.binding.idLabel.visibility = GONE
            view.applyStyle(model)
        }

        /**
         * Runs after the first fixed wait and at the end of a dynamic countdown, with the same
         * model and widget updates as resetResendState.
         */
        private fun resetResendStateAfterTimer(
            model: LinkLabelWithTimerMoleculeModel,
            view: LinkLabelWithTimerMoleculeView
        ) {
            model.link?.enabled = true
            model.label?.visibility = GONE
            view.binding.resendBtn.isEnabled = true
            view.binding.idLabel.visibility = GONE
            view.applyStyle(model)
        }
    }
}
