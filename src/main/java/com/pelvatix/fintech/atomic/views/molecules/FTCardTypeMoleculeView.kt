/*
 * Shows up to four card-brand images and lets the user pick one. applyStyle reveals each brand
 * named in the model's list, gives it a thin grey rounded border and attaches a
 * CardTypeClickListener. The four companion handlers all run the same steps: they store the chosen
 * type in the model, draw a thick black border around it and grey borders around the others, and
 * mark the model enabled. They then run the form validator and publish a checked-changed live-data
 * event. The checked state lives only in the model, so applyStyle must run before any Checkable
 * call or handler.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout

import com.pelvatix.fintech.atomic.models.atoms.cardTypeSelectorAtomModel
import com.pelvatix.mvm.ftatomic.databinding.FtCardViewAtomBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Checkable is backed by the model's enabled flag rather than a field on the view, so the view and
 * the model always agree on the checked state.
 */
class FTCardTypeMoleculeView : LinearLayout, StyleApplier<cardTypeSelectorAtomModel>, FormView, Checkable {
    /**
     * View binding holding the card type images
     */
    var _binding: FtCardViewAtomBinding? = null
    /**
     * Validator notified when a card type is selected
     */
    override var atomicFormValidator: AtomicFormValidator? = null
    /**
     * Brands left out of the list, and types other than the four known ones, are ignored. A brand
     * listed twice is set up twice, and its second listener replaces the first. A null or empty
     * list changes nothing.
     */
    override fun applyStyle(model: cardTypeSelectorAtomModel) {
        // This is assigned first because isChecked, setChecked and toggle all read the lateinit
        // model.
        this.model = model
        applyCommonStyles(model)
        Log.d("exe","list "+model.list?.size)
        model.list?.forEach {
            // A null type becomes "" and fails the isNotEmpty check, so the entry is skipped.
            val type = it.type ?: ""
            if (type.isNotEmpty()) {
                Log.d("exe","list type "+type+" image "+it.image)
                // The match ignores case, so a type of "AMEX" or "Amex" reveals the amex view.
                if (type.equals("amex", ignoreCase = true)){
                    _binding?.amex?.visibility = View.VISIBLE
                    _binding?.amex?.background= getRoundedBackground("#6F7171")
                    // The listener gets the model, the type as written in the list, this view and
                    // a fixed index: 0 amex, 1 mastercard, 2 visa, 3 discover.
                    _binding?.amex?.setOnClickListener(CardTypeClickListener(model, type, this@FTCardTypeMoleculeView, 0))
                } else if(type.equals("mastercard", ignoreCase = true)){
                    _binding?.mastercard?.visibility = View.VISIBLE
                    _binding?.mastercard?.background= getRoundedBackground("#6F7171")
                    _binding?.mastercard?.setOnClickListener(CardTypeClickListener(model, type, this@FTCardTypeMoleculeView, 1))
                }else if(type.equals("visa", ignoreCase = true)){
                    _binding?.visa?.visibility = View.VISIBLE
                    _binding?.visa?.background= getRoundedBackground("#6F7171")
                    _binding?.visa?.setOnClickListener(CardTypeClickListener(model, type, this@FTCardTypeMoleculeView, 2))
                }else if(type.equals("discover", ignoreCase = true)){
                    _binding?.discover?.visibility = View.VISIBLE
                    _binding?.discover?.background= getRoundedBackground("#6F7171")
                    _binding?.discover?.setOnClickListener(CardTypeClickListener(model, type, this@FTCardTypeMoleculeView, 3))
                }
            }
        }
    }

    /**
     * Load/inflate the [_binding] associated with this view
     */
    private fun initView(context: Context) {
        // With attachToParent set to true, the layout's children are added directly into this
        // LinearLayout. The binding is nullable, so every access to it uses safe calls.
        _binding = FtCardViewAtomBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 2-arg constructor used when instantiating views via the [LayoutInflater]
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView(context)
    }

    /**
     * 1-arg constructor used when instantiating views programmatically
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * 3-arg constructor used when instantiating views via the [LayoutInflater]
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    /**
     * Reading this before applyStyle has assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var model: cardTypeSelectorAtomModel

    /**
     * Gives the selected card a black border and resets the others to grey
     */
    private fun changeBackground(type: String) {
        // Exactly one view gets the black border and the other three are reset to grey. An
        // unrecognised type changes nothing, so the previous highlight stays.
        if (type.equals("amex", ignoreCase = true)){
            _binding?.amex?.background= getRoundedBackground("black")
            _binding?.mastercard?.background= getRoundedBackground("#6F7171")
            _binding?.visa?.background= getRoundedBackground("#6F7171")
            _binding?.discover?.background= getRoundedBackground("#6F7171")
        } else if(type.equals("mastercard", ignoreCase = true)){
            _binding?.mastercard?.background= getRoundedBackground("black")
            _binding?.amex?.background= getRoundedBackground("#6F7171")
            _binding?.visa?.background= getRoundedBackground("#6F7171")
            _binding?.discover?.background= getRoundedBackground("#6F7171")
        }else if(type.equals("visa", ignoreCase = true)){
            _binding?.visa?.background= getRoundedBackground("black")
            _binding?.amex?.background= getRoundedBackground("#6F7171")
            _binding?.mastercard?.background= getRoundedBackground("#6F7171")
            _binding?.discover?.background= getRoundedBackground("#6F7171")
        }else if(type.equals("discover", ignoreCase = true)){
            _binding?.discover?.background= getRoundedBackground("black")
            _binding?.amex?.background= getRoundedBackground("#6F7171")
            _binding?.visa?.background= getRoundedBackground("#6F7171")
            _binding?.mastercard?.background= getRoundedBackground("#6F7171")
        }

    }
    /**
     * Each call builds a new drawable, so views never share one background instance.
     * StateSet.WILD_CARD matches every state, so the stroke colour stays the same whether the view
     * is pressed, focused or disabled.
     */
    private fun getRoundedBackground(colorStr:String): GradientDrawable {
        val colorStateList = ColorStateList(
            arrayOf(StateSet.WILD_CARD), intArrayOf(
                Utils.getColor(context,colorStr,Color.WHITE)
            )
        )
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // The eight values are x/y radius pairs for the four corners. They are raw pixels, not
            // dp.
            cornerRadii = floatArrayOf(6f, 6f, 6f, 6f, 6f, 6f, 6f, 6f)
            // The colour "black", matched ignoring case, gets a 3dp stroke and every other colour
            // gets 1.5dp. toInt truncates the pixel value, so a conversion result of 4.5 becomes a
            // 4-pixel stroke.
            setStroke(
                Utils.convertDIPToPixels(
                    context, if(colorStr.equals("black",true))3f else 1.5f
                ).toInt(),
                colorStateList
            )

        }
    }
    /**
     * [isChecked] returns [model.enabled] value of whether is checked or not
     */
    override fun isChecked(): Boolean {
        // The handlers pass this value into the live-data event, so it must reflect the model
        // after toggle.
        return model.enabled
    }

    /**
     * [setChecked] stores [checked] in the model's enabled flag
     */
    override fun setChecked(checked: Boolean) {
        // This writes straight to the model, so it is the only call here that can set the flag
        // back to false.
        model.enabled = checked
    }

    /**
     * [toggle] marks the model as enabled; selecting a card never unchecks it
     */
    override fun toggle() {
        // Because this always sets true, every card click reports checked as true.
        model.enabled = true
    }

    companion object {
        @JvmStatic
        fun onCardTypeClick(model: cardTypeSelectorAtomModel, type: String, view: FTCardTypeMoleculeView, clickedView: View?) {
            // The selection is stored before the validator runs, so validation sees the newly
            // chosen type.
            model.selectedValue = type
            view.changeBackground(type)
            view.toggle()
            // With no validator assigned, validation is skipped and the live-data update still
            // happens.
            view.atomicFormValidator?.validateFields()
            // The event carries model.value, not selectedValue, together with the checked flag,
            // which is now true.
            ViewHelper.updateLiveData(
                view.context,
                CheckedChangedLiveDataObject(view, model, view.isChecked, model.value)
            )
        }

        @JvmStatic
        fun onCardTypeLabelClick(model: cardTypeSelectorAtomModel, type: String, view: FTCardTypeMoleculeView, clickedView: View?) {
            model.selectedValue = type
            view.changeBackground(type)
            view.toggle()
            view.atomicFormValidator?.validateFields()
            ViewHelper.updateLiveData(
                view.context,
                CheckedChangedLiveDataObject(view, model, view.isChecked, model.value)
            )
        }

        @JvmStatic
        fun onCardTypeIconClick(model: cardTypeSelectorAtomModel, type: String, view: FTCardTypeMoleculeView, clickedView: View?) {
            model.selectedValue = type
            view.changeBackground(type)
            view.toggle()
            view.atomicFormValidator?.validateFields()
            ViewHelper.updateLiveData(
                view.context,
                CheckedChangedLiveDataObject(view, model, view.isChecked, model.value)
            )
        }

        @JvmStatic
        fun onCardTypeContainerClick(model: cardTypeSelectorAtomModel, type: String, view: FTCardTypeMoleculeView, clickedView: View?) {
            model.selectedValue = type
            view.changeBackground(type)
            view.toggle()
            view.atomicFormValidator?.validateFields()
            ViewHelper.updateLiveData(
                view.context,
                CheckedChangedLiveDataObject(view, model, view.isChecked, model.value)
            )
        }
    }
}
