/*
 * Shows a label whose text cycles through a list of strings on a timer. applyStyle applies the
 * common styles and, when stringFileId is present, starts a self-rescheduling Runnable on the main
 * thread. Each tick writes the current string into the model's style label model and applies that
 * model to labelText. Each applyStyle call starts another loop with its own index.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.pelvatix.neon.databinding.DynamicTextWithTimerMoleculeViewBinding
import com.pelvatix.neon.models.molecules.DynamicTextWithTimerMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class DynamicTextWithTimerMoleculeView : RelativeLayout,
    StyleApplier<DynamicTextWithTimerMoleculeModel> {

    internal lateinit var binding: DynamicTextWithTimerMoleculeViewBinding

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
        binding =
            DynamicTextWithTimerMoleculeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: DynamicTextWithTimerMoleculeModel) {
        applyCommonStyles(model)
        model.stringFileId?.let {
            updateLabelTextPeriodically(
                it,
                model.timerInterval,
                model.style
            )
        }
    }

    // Cycles through the texts, showing each one for the given number of seconds
    private fun updateLabelTextPeriodically(
        texts: List<String>,
        interval: Double = 5.0,
        style: LabelAtomModel?
    ) {
        // Bound to the main looper, so label updates run on the UI thread whichever thread calls
        // applyStyle.
        val handler = Handler(Looper.getMainLooper())
        var index = 0
        // Posted without delay, so the first text appears on the next main-loop pass and later
        // texts appear one interval apart.
        handler.post(object : Runnable {
            override fun run() {
                // Writes into the shared style model itself, so the model's text changes along
                // with the label.
                style?.text = texts[index]
                // With no style model, nothing is shown, but the index still advances and the loop
                // keeps rescheduling.
                if (style != null)
                    binding.labelText.applyStyle(style)

                // Wraps around the list; with three texts the index runs 0, 1, 2, 0.
                index = (index + 1) % texts.size
                // The seconds value is truncated before conversion, so an interval of 2.7 gives a
                // 2000 ms delay.
                handler.postDelayed(this, interval.toLong().times(1000))
            }
        })
    }
}
