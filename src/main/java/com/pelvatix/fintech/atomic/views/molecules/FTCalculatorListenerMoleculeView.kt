/*
 * Shows a left and a right label, and keeps a number inside the right label's text in step with
 * the rewards total held by the activity-scoped CalculatorMoleculeViewModel. applyStyle styles
 * both labels, then posts the registration of an observer on totalRewards. Each emitted total
 * replaces the previously shown value in the model's right-label text, and the label is restyled
 * from that text. previousValue carries the inserted string from one emission to the next.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorListenerMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.CalculatorMoleculeViewModel
import com.pelvatix.mvm.ftatomic.databinding.FtCalculatorListenerBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTCalculatorListenerMoleculeView : ConstraintLayout, StyleApplier<FTCalculatorListenerMoleculeModel> {

    lateinit var binding: FtCalculatorListenerBinding

    private var calculatorMoleculeViewModel: CalculatorMoleculeViewModel? = null

    /**
     * Starts as the placeholder, so the first total replaces "__total__". Example: text "Earn
     * __total__" with rewards 40 becomes "Earn 40" and previousValue becomes "40"; the next total,
     * 55, gives "Earn 55".
     */
    var previousValue = TOTAL_VALUE_PLACE_HOLDER

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = FtCalculatorListenerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTCalculatorListenerMoleculeModel) {
        applyCommonStyles(model)
        // Fetched once and scoped to the hosting activity with the shared factory, so it is the
        // same instance the calculator view writes into; the cast fails unless the context is an
        // AppCompatActivity.
        if (calculatorMoleculeViewModel == null)
            calculatorMoleculeViewModel = ViewModelProvider(
                context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
            )[CalculatorMoleculeViewModel::class.java]
        model.leftLabel?.let { binding.leftLabel.applyStyle(it) }
        model.rightLabel?.let { binding.rightLabel.applyStyle(it) }
        // Registration runs later on the UI thread; the observer is bound to the activity's
        // lifecycle through the LifecycleOwner cast.
        post {
            calculatorMoleculeViewModel?.totalRewards?.observe(context as LifecycleOwner) { rewards ->
                model.rightLabel?.let {
                    // Swap the previously shown total (initially the placeholder) for the new one
                    it.text = it.text?.replace(previousValue, rewards.toString())
                    binding.rightLabel.applyStyle(it)
                    // Must follow the replace, so the next emission searches for the value now in
                    // the text rather than the old one.
                    previousValue = rewards.toString()
                }
            }
        }
    }

    companion object {

        private const val TOTAL_VALUE_PLACE_HOLDER = "__total__"

        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun invokeCallback(listener: Function1<Any?, Unit>, value: Any?) {
            // Passes the value through unchanged, including null.
            listener.invoke(value)
        }
    }
}
