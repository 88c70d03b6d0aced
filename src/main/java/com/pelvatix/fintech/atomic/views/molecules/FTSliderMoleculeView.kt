/*
 * Renders a slider molecule inside a ConstraintLayout. Every constructor inflates the binding, and
 * then applyStyle copies a model's description, title, colors, step size, range and starting value
 * onto the slider and its labels. A change listener keeps the dollar label and the plus and minus
 * icons' enabled states in step with the slider value. Each change also passes the model's
 * percentage and the whole-number value to the view model. The static click helpers move the value
 * by one step.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTSliderMoleculeModel
import com.pelvatix.fintech.atomic.ui.viewmodels.SliderMoleculeViewModel
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtSliderBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

class FTSliderMoleculeView : ConstraintLayout, StyleApplier<FTSliderMoleculeModel> {
    /**
     * applyStyle creates this only when it is still null, so a view model assigned before styling
     * is kept.
     */
    var sliderViewModel: SliderMoleculeViewModel? = null
    /**
     * Every constructor calls initView, so this is set before applyStyle can read it.
     */
    private lateinit var binding:FtSliderBinding

    companion object{
        /* Placeholder in the description text
      * that is replaced by the model's percentage
      * */
        private const val PERCENTAGE_PLACE_HOLDER = "__percentage__"

        @JvmStatic
        fun onDecreaseClick(view: FTSliderMoleculeView, clickedView: View?) {
            // Moves by exactly one stepSize, for example from 50 to 45 when the step is 5.
            view.binding.slider.value -= view.binding.slider.stepSize
        }

        @JvmStatic
        fun onIncreaseClick(view: FTSliderMoleculeView, clickedView: View?) {
            view.binding.slider.value += view.binding.slider.stepSize
        }
    }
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

    override fun applyStyle(model: FTSliderMoleculeModel) {
        applyCommonStyles(model)

        if(sliderViewModel == null){
            sliderViewModel = SliderMoleculeViewModel()
        }
        //Description
        model.description?.apply {
            // Writes back into the model's own description object, so the placeholder is already
            // gone if the same model is styled again.
            this.text = this.text?.replace(PERCENTAGE_PLACE_HOLDER,model.percentage.toString())
            binding.description.applyStyle(this)
        }
        model.title?.apply{
            binding.title.applyStyle(this)
        }
        model.activeTrackColor?.let {
            // An unparseable color string is caught and ignored, so the slider keeps its current
            // tints.
            try{
                val color = Color.parseColor(it)
                binding.slider.thumbTintList = ColorStateList.valueOf(color)
                binding.slider.trackActiveTintList = ColorStateList.valueOf(color)
            } catch (exception: IllegalArgumentException) {
            }
        }
        model.inactiveTrackColor?.let {
            try{
                val color = Color.parseColor(it)
                binding.slider.trackInactiveTintList = ColorStateList.valueOf(color)
            } catch (exception: IllegalArgumentException) {
            }
        }
        model.steps?.let {
            binding.slider.stepSize = it.toFloat()
        }
        // The range always starts at zero, and the maximum is truncated to a whole number, so 99.7
        // becomes 99.0.
        binding.slider.valueFrom = 0f
        model.maxValue?.apply{
            binding.slider.valueTo = this.toInt().toFloat()
        }
        model.initialValue?.apply{
            binding.slider.value = this.toInt().toFloat()
            binding.sliderValue.text = resources.getString(R.string.dollar_amount, this.toInt().toString())
            // With a range of 0 to 100 and a value of 100, plus is disabled and minus stays
            // enabled.
            binding.plusIcon.isEnabled = binding.slider.value < binding.slider.valueTo
            binding.minusIcon.isEnabled = binding.slider.value > binding.slider.valueFrom
            sliderViewModel?.calculateSliderValuePercentage(model.percentage, binding.slider.value.toInt())
        }
        // The listener uses the model from this call to get the percentage.
        binding.slider.addOnChangeListener { _, value, _ ->
            binding.sliderValue.text = resources.getString(R.string.dollar_amount, value.toInt().toString())
            binding.plusIcon.isEnabled = value < binding.slider.valueTo
            binding.minusIcon.isEnabled = value > binding.slider.valueFrom
            sliderViewModel?.calculateSliderValuePercentage(model.percentage, binding.slider.value.toInt())
        }
        // Minus gets 1 and plus gets 0 as the listener's second argument.
        binding.minusIcon.setOnClickListener(SliderClickListener(this@FTSliderMoleculeView, 1))
        binding.plusIcon.setOnClickListener(SliderClickListener(this@FTSliderMoleculeView, 0))
    }

    private fun initView(context: Context) {
       // Passing true attaches the inflated layout directly to this view.
       binding =  FtSliderBinding.inflate(LayoutInflater.from(context), this, true)
    }


}
