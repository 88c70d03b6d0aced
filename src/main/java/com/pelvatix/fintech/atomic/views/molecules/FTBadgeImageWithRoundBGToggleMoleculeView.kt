/*
 * Shows a round badge image that switches between a selected and an unselected icon, and acts as a
 * checkable form field on top of the round-background badge view. The model's isSelected flag
 * holds the checked state. applyStyle stores the toggle model, redraws the badge, and, when the
 * model has an action, sets up a click that flips the flag, revalidates the form and publishes the
 * change as live data. The action's result then either re-applies styling with the action cleared
 * or flips the flag back. Accessibility text is rebuilt from the same flag.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.StateSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable

import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgModel
import com.pelvatix.fintech.atomic.badge.FTBadgeImageWithRoundBgView
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageWithRoundBGToggleMoleculeModel
import com.pelvatix.fintech.atomic.utils.ActionStatus
import com.pelvatix.fintech.atomic.utils.extractDomain
import com.pelvatix.fintech.atomic.utils.setOnActionResultListener
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class FTBadgeImageWithRoundBGToggleMoleculeView : FTBadgeImageWithRoundBgView,
    FormView, Checkable {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private lateinit var model: FTBadgeImageWithRoundBGToggleMoleculeModel
    override var atomicFormValidator: AtomicFormValidator? = null
    /**
     * Built from accessibilityText, or "icon" when that is null, followed directly by the checked
     * or unchecked string with no separator between them.
     */
    private val accessibilityDescription: CharSequence
        get() {
            return if (isChecked) {
                (model.accessibilityText ?: "icon") +
                        resources.getString(R.string.checked)
            } else {
                (model.accessibilityText ?: "icon") +
                        resources.getString(R.string.unchecked)
            }
        }

    @Suppress("DEPRECATION")
    private fun getRoundedBackground(backgroundColor: String): ShapeDrawable {
        val rectangle = ShapeDrawable()
        rectangle.shape = OvalShape()
        rectangle.paint.color = Color.parseColor(backgroundColor)
        return rectangle
    }

    private fun getStateListDrawable(pressColor: String, selectedColor: String): StateListDrawable {
        val states = StateListDrawable()
        states.addState(
            intArrayOf(android.R.attr.state_pressed),
            getRoundedBackground(selectedColor)
        )
        // The pressed state gets selectedColor and the wildcard covers every other state; the
        // wildcard must stay last because StateListDrawable uses the first entry that matches.
        states.addState(StateSet.WILD_CARD, getRoundedBackground(pressColor))
        return states
    }

    override fun applyStyle(model: FTBadgeImageWithRoundBgModel) {
        // The cast throws ClassCastException for any other model type; the model must be stored
        // first because every helper below reads it.
        this.model = model as FTBadgeImageWithRoundBGToggleMoleculeModel
        updateBadgeImage()
        setupOnClick()
        setupActionListener()
    }

    private fun selectedBadgeModel(): ImageAtomModel {
        val atomModel = ImageAtomModel()
        atomModel.moleculeName = "image"
        atomModel.image = model.selectedImage ?: "ic_checkmark_blk"
        return atomModel
    }

    private fun unSelectedBadgeModel(): ImageAtomModel {
        val atomModel = ImageAtomModel()
        atomModel.moleculeName = "image"
        atomModel.image = model.unSelectedImage ?: "ic_plus"
        return atomModel
    }

    private fun updateBadgeImage() {
        val checked = isChecked
        if (checked) {
            model.badgeImage = selectedBadgeModel()
            super.applyStyle(model)
        } else {
            model.badgeImage = unSelectedBadgeModel()
        }
        // The image name is replaced by extractDomain's result when that is non-null, and is kept
        // as it is otherwise.
        model.badgeImage?.image = model.badgeImage?.image?.extractDomain() ?: model.badgeImage?.image
        super.applyStyle(model)
        // The resting background is the main image's background color, or "#f6f6f6", and pressing
        // shows "#D8DADA".
        binding.mainContainer.background = getStateListDrawable(
            model.mainImage?.commonPropModel?.backgroundColor ?: "#f6f6f6",
            "#D8DADA"
        )
    }

    private fun setupOnClick() {
        // Without an action the view gets no click listener here, so a tap does not toggle it.
        if (model.action != null) {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                toggle()
                atomicFormValidator?.validateFields()
                // Runs after toggle, so isChecked is already the new state; it is sent along with
                // the model's value.
                ViewHelper.updateLiveData(
                    context,
                    CheckedChangedLiveDataObject(this@FTBadgeImageWithRoundBGToggleMoleculeView,
                        model, isChecked, model.value)
                )
                if (model.accessibilityFocus) {
                    this.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
                }
            }
        }
    }

    private fun setupActionListener() {
        model.action?.let {
            setOnActionResultListener(it) { actionResult ->
                when (actionResult.resultStatus) {
                    ActionStatus.SUCCESS -> {
                        // Clearing the action before applyStyle makes the rerun skip both the
                        // click setup and the action-listener setup, while still redrawing the
                        // badge for the current selection.
                        model.action = null
                        applyStyle(model)
                    }
                    ActionStatus.FAIL -> {
                        // Flips the selection back, undoing the toggle that the click made.
                        toggle()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun isChecked(): Boolean {
        // Reports false until applyStyle has assigned the model, so the state can be read early;
        // setChecked and toggle have no such guard and throw UninitializedPropertyAccessException
        // if called before then.
        return if (this::model.isInitialized) {
            model.isSelected
        } else {
            false
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.text = accessibilityDescription
    }

    override fun setChecked(checked: Boolean) {
        model.isSelected = checked
    }

    override fun toggle() {
        model.isSelected = !model.isSelected
    }
}
