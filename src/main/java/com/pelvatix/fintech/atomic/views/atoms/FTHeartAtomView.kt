/*
 * Extends the shared heart atom with form participation, a border tint, a fill tint for each state
 * and spoken feedback. applyStyle must run first: it stores the FT model in the lateinit field
 * that every other method reads. A click flips model.isActive, revalidates the form, publishes a
 * CheckedChangedLiveDataObject, then swaps the heart images and announces the change. The
 * accessibility text is rebuilt from the model each time node info is requested.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import com.pelvatix.fintech.atomic.models.atoms.FTHeartAtomModel
import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.HeartAtomModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.CheckedChangedLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.HeartAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

class FTHeartAtomView : HeartAtomView, FormView {
    /**
     * When null, clicks still toggle the heart but no form revalidation happens.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
    lateinit var model: FTHeartAtomModel

    constructor(
        context: Context
    ) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun applyStyle(model: HeartAtomModel) {
        super.applyStyle(model)
        applyCommonStyles(model)
        // The cast fails for a model that is not an FTHeartAtomModel, and it must precede
        // applyBorderColor and setupClick, which both read model.
        this.model = model as FTHeartAtomModel
        applyBorderColor()
        setupClick()
    }

    private fun applyBorderColor() {
        // A null borderColor becomes "#000000", and Color.BLACK is handed to Utils.getColor as its
        // fallback.
        getHeartImgWithBorder()?.apply {
            setColorFilter(
                Utils.getColor(
                    this@FTHeartAtomView.context,
                    this@FTHeartAtomView.model.borderColor ?: "#000000",
                    Color.BLACK
                )
            )
        }
    }

    private fun announceAccessibilityEvent(announcement: String) {
        // The safe cast gives null for a missing or unexpected service, and then nothing is
        // announced, as when accessibility is off.
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager

        if (accessibilityManager?.isEnabled == true) {

            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)

            event.text.add(announcement)
            accessibilityManager.sendAccessibilityEvent(event)

        }
    }

    private fun fillHeart(colorToFill: String?) {
        // A null color leaves the filled image's existing filter as it was.
        colorToFill?.let {
            getHeartImgFilled()?.apply {
                val color = StringAndPathUtils.getColorOrDefault(
                    this@FTHeartAtomView.context,
                    R.color.vds_color_palette_gray85,
                    this@FTHeartAtomView.context,
                    it,
                    "getColor(context, fillCo\u2026ds_color_palette_gray85))"
                )

                // Apply a color filter to the drawable
                setColorFilter(
                    color, PorterDuff.Mode.SRC_ATOP
                )
            }

        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Getting the text here on every request keeps it in step with isActive, and the helper
        // also copies it to contentDescription.
        info.text = getAccessibilityDescription()
    }

    private fun getAccessibilityDescription(): CharSequence {
        // The label and the hint are joined with no separator, so "Card" while active becomes
        // "Card" directly followed by the favorited_double_tap string; without a label, "favorite
        // " is followed by the on or off string.
        return (if (model.accessibilityText != null) {
            if (model.isActive) {
                "${model.accessibilityText}" + context.getString(R.string.favorited_double_tap)
            } else {
                "${model.accessibilityText}" + context.getString(R.string.unfavorited_double_tap)
            }
        } else {
            if (model.isActive) {
                "favorite " + resources.getString(R.string.on)
            } else {
                "favorite " + resources.getString(R.string.off)
            }
        }).also { contentDescription = it }
    }


    private fun setupClick() {
        // If this check fails, any listener left by an earlier applyStyle is removed and the view
        // stops being clickable.
        if (model.enabled && null != model.actionModel) {
            setOnClickListener {
                model.isActive = !model.isActive
                atomicFormValidator?.validateFields()
                ViewHelper.updateLiveData(
                    context, CheckedChangedLiveDataObject(
                        this, model, model.isActive, model.value
                    )
                )
                updateViewBasedOnState()

                // A hover-enter event is sent after the state change only when the model asks for
                // accessibility focus.
                if (model.accessibilityFocus) {
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
                }
            }
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }

    private fun updateViewBasedOnState() {
        if (model.isActive) {
            getHeartImgWithBorder()?.visibility = GONE
            getHeartImgFilled()?.visibility = VISIBLE
            fillHeart(model.activeColor)
            model.accessibilityText?.let {
                announceAccessibilityEvent("$it " + context.getString(R.string.favorited))
            } ?: kotlin.run {
                announceAccessibilityEvent(context.getString(R.string.favourite_added_accessibility))
            }
        } else if (!model.isActive && model.inActiveColor != "#00000000") {
            getHeartImgFilled()?.visibility = VISIBLE
            getHeartImgWithBorder()?.visibility = VISIBLE
            fillHeart(model.inActiveColor)

        } else if (!model.isActive) {
            getHeartImgFilled()?.visibility = GONE
            getHeartImgWithBorder()?.visibility = VISIBLE
            model.accessibilityText?.let {
                announceAccessibilityEvent("$it " + context.getString(R.string.unfavorited))
            } ?: kotlin.run {
                announceAccessibilityEvent(context.getString(R.string.favourite_removed_accessibility))
            }
        }
    }


}
