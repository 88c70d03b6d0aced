/*
 * Builds a rewards calculator from a title and one slider view per slider model, and feeds the
 * sliders' rewards into the activity-scoped CalculatorMoleculeViewModel that the listener view
 * observes. Each applyStyle call resets the shared total and per-slider map, then rebuilds the
 * slider container from the model. After posting, it observes each slider's rewardsValue and
 * passes every value, with that slider's container index, to updateTotalRewardsValue.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.pelvatix.fintech.atomic.models.molecules.FTCalculatorMoleculeModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicBaseActivity
import com.pelvatix.fintech.atomic.ui.viewmodels.CalculatorMoleculeViewModel
import com.pelvatix.mvm.ftatomic.databinding.FtCalculatorBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper

class FTCalculatorMoleculeView : ConstraintLayout, StyleApplier<FTCalculatorMoleculeModel> {

    /**
     * Scoped to the activity through ViewModelProvider, so it is shared with other views that
     * request it from the same activity and factory.
     */
    var calculatorMoleculeViewModel: CalculatorMoleculeViewModel? = null
    private lateinit var binding: FtCalculatorBinding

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
        binding = FtCalculatorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun applyStyle(model: FTCalculatorMoleculeModel) {
        applyCommonStyles(model)
        if (calculatorMoleculeViewModel == null)
            calculatorMoleculeViewModel = ViewModelProvider(
                context as AppCompatActivity, AtomicBaseActivity.ftAtomicViewModelFactory
            )[CalculatorMoleculeViewModel::class.java]
        // Each styling pass starts from a total of 0 and an empty map, even when the model has no
        // sliders.
        calculatorMoleculeViewModel?.totalRewards?.value = 0
        calculatorMoleculeViewModel?.sliderValueMap?.clear()

        model.title?.let {
            binding.title.applyStyle(it)
        }
        model.sliders?.let {
            // Clearing first stops restyling from appending duplicate sliders, so container
            // indexes match the order of the slider models.
            binding.sliderContainer.removeAllViews()
            it.forEach { sliderModel ->
                val sliderView = ViewHelper.getView("ftSlider", context) as FTSliderMoleculeView
                sliderView.applyStyle(sliderModel)
                binding.sliderContainer.addView(sliderView)
            }
            // Runs on a later UI-thread message, after all sliders are added. The safe calls skip
            // sliders whose view model or rewardsValue is null.
            post {
                // Feed each slider's rewards into the total, keyed by the slider's position
                for (sliderPosition in 0 until binding.sliderContainer.childCount) {
                    val child = binding.sliderContainer.getChildAt(sliderPosition)
                    // Children that are not sliders are skipped, but they still take up an index,
                    // so positions always follow container order.
                    if (child is FTSliderMoleculeView) {
                        child.sliderViewModel?.rewardsValue?.observe(context as LifecycleOwner) { rewards ->
                            calculatorMoleculeViewModel?.updateTotalRewardsValue(rewards, sliderPosition)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Delivers a LiveData value to an observer lambda (used by ActivityLiveDataObserver). */
        @JvmStatic
        fun invokeCallback(listener: Function1<Any?, Unit>, value: Any?) {
            // Passes the value through unchanged, including null.
            listener.invoke(value)
        }
    }
}
