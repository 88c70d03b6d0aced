/*
 * Stacks a headline-body molecule above a button, both inflated from a layout, and styles each
 * from its part of the model. It also sets the button's top margin from a dp value in the model. A
 * form validator assigned to this view is passed on to the button, so the button takes part in
 * form validation.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

class HeadlineBodyButtonMoleculeView : LinearLayout, StyleApplier<HeadlineBodyButtonMoleculeModel>, ActionView {

	/**
	 * The setter copies the value to the button currently bound, so a button replaced later would
	 * not receive it.
	 */
	override var atomicFormValidator: AtomicFormValidator? = null
		set(value) {
			field = value
			button?.atomicFormValidator = atomicFormValidator
		}

	var headlineBody: HeadlineBodyMoleculeView? = null
	var button: ButtonAtomView? = null

	constructor(context: Context) : super(context) {
		this.initView(context)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		this.initView(context)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		this.initView(context)
	}

	override fun applyStyle(model: HeadlineBodyButtonMoleculeModel) {
		applyCommonStyles(model)

		model.headlineBody?.let { headlineBody->
			this.headlineBody?.applyStyle(headlineBody)
		}

		model.button?.let { button->
			this.button?.applyStyle(button)
		}

		(this.button?.layoutParams as? LayoutParams)?.let {
			// The model's dp value is converted to pixels and truncated to an Int.
			it.topMargin = Utils.convertDIPToPixels(context, model.buttonHeadlinePadding).toInt()
		}
	}

	private fun initView(context: Context) = configureView(context)

	private fun configureView(context: Context) {
		(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.headline_body_button_molecule, this, true)
		this.init()
	}

	private fun init() {
		headlineBody = findViewById(R.id.headline_body)
		button = findViewById(R.id.button)
	}
}
