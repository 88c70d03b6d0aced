/*
 * Wraps an inflated radio button in a LinearLayout and configures it from a model. Construction
 * inflates the layout and looks up the button. applyStyle sets the enabled state, checked state
 * and drawable. It then installs a click handler that copies the checked state into the model,
 * asks the validator to clear other buttons for the same field, revalidates the form and posts a
 * click event.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class RadioButtonAtomView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
			  defStyleAttr: Int = 0
):LinearLayout(context, attrs, defStyleAttr),
StyleApplier<RadioButtonAtomModel>,
FormView {

	override var atomicFormValidator: AtomicFormValidator? = null
	private var model:RadioButtonAtomModel? = null

	/**
	 * Looked up once from the inflated layout; it stays null if that id is not found.
	 */
	var radioBtn: AppCompatRadioButton? = null

	init {
		configureRadioBtn(context)
	}
	private fun configureRadioBtn(context: Context) {
		val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
		inflater.inflate(R.layout.radio_button_atom, this, true)
		init()
	}
	private fun init() {
		radioBtn = findViewById(R.id.radio_btn)
	}

	override fun applyStyle(model: RadioButtonAtomModel){
		applyCommonStyles(model)

		// A null enabled value leaves the button's current enabled state unchanged. A null or
		// false state unchecks the button.
		if (model.enabled != null) radioBtn?.isEnabled = model.enabled!!

		radioBtn?.isChecked = model.state == true

		if (!model.commonPropModel.inverted) radioBtn?.buttonDrawable = ContextCompat.getDrawable(context,R.drawable.selector_radio_button_atom)
		else radioBtn?.buttonDrawable = ContextCompat.getDrawable(context,R.drawable.inverted_selector_radio_button_atom)

		// The handler captures this model, so applying a new model replaces both the listener and
		// the model it updates.
		radioBtn?.setOnClickListener { v->
			model.state = radioBtn?.isChecked

			// Deselection is skipped unless both key and value are set, but validation and the
			// click event still happen.
			if(model.fieldKey!=null && model.fieldValue != null) {
				atomicFormValidator?.deselectOtherRadioButtons(
						model.fieldKey!!,
						model.fieldValue!!
				)
			}

			atomicFormValidator?.validateFields()

			ViewHelper.updateLiveData(
					context = context,
					liveDataObject = ClickLiveDataObject(
							view = v,
							model = model
					)
			)
		}

		// The click handler uses the captured parameter rather than this field.
		this.model = model
	}
}
