/*
 * Extension helpers that build and style Android views from server-driven models.
 * inflateAndAttachView maps a model's moleculeName to a view class, attaches the view to the
 * receiver ViewGroup and then lets the view style itself from the model. applyCommonStyles is the
 * shared styling pass: it runs updateViewVisibility first, then sets the background color, margin
 * and alignment through the item-type factories. initializeLayoutParams builds layout params that
 * match the parent's type, setColorFilter tints drawables from a color string, and the
 * strikethrough helpers add a whole-text strikethrough entry to a label model no more than once.
 */
package com.cybemex.hss.myverizon.atomic.utils

import android.content.Context
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.AttributeStyleModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DigitTextFieldAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.DropDownAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.EditTextAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ImageAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.LineAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.MultiColorProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ProgressBarAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.RadioButtonAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.TextViewAtomModel
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ActionDetailWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.BiometricLabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CheckboxLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.CornerLabelsMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.FooterMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithBtnMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyCaretLinkImageMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LeftRightLabelMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.NumberedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.ScrollingMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TabLayoutAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.TwoButtonMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.molecules.UnOrderedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.models.organisms.StackModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerStyleTemplateModel
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.CheckboxLabelMoleculeView
import com.cybemex.hss.myverizon.atomic.views.atoms.DigitTextFieldAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.DropDownAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.EditTextAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.MultiColorProgressBarAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ProgressBarAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.RadioButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.TabLayoutAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.TextViewAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.ActionDetailWithImageMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.BiometricLabelToggleMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.CaretLinkMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.CarouselMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.CornerLabelsMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.FooterMoleculeContainerView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderMoleculeContainerView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderWithBtnMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeaderWithImageMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyCaretLinkImageMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.HeadlineBodyMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.ImageHeadlineBodyMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.LabelToggleMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.LeftRightLabelMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.NumberedListMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.ScrollingMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.TwoButtonMoleculeView
import com.cybemex.hss.myverizon.atomic.views.molecules.UnOrderedListMoleculeView
import com.cybemex.hss.myverizon.atomic.views.organisms.StackView

/**
 * Handles visibility in two ways: a missing moleculeName hides the view with GONE, and the model's
 * gone flag collapses the view by setting its height to 0. It reads and writes layoutParams
 * directly, so the view must already have layout params, for example from being added to a parent.
 * Template models of type ThreeLayerStyleTemplateModel are returned from untouched.
 */
fun View.updateViewVisibility(model: BaseModel) {
    if(model is ThreeLayerStyleTemplateModel){
        return
    }
    // Only ever sets GONE; this function never sets VISIBLE, so a view hidden here stays hidden
    // even after its model later gets a name.
    if (model.moleculeName == null) {
        visibility = View.GONE
    }
    // Collapsing by height keeps the view in the layout, unlike GONE, so later styling still works
    // on it.
    if (model.commonPropModel.gone) {
        layoutParams.height = 0
    } else {
        // A height of exactly 0 is read as "collapsed earlier" and restored to WRAP_CONTENT; any
        // other height, such as a fixed pixel size or MATCH_PARENT (-1), is left alone. A view
        // whose own layout set its height to 0 on purpose would also be switched to WRAP_CONTENT
        // here.
        if (layoutParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}

/**
 * The receiver is a non-null String, so TextUtils.isEmpty is true only at length zero: "" comes
 * back as "", and any other text, such as "abc", comes back unchanged.
 */
fun String.EmptyString(): String {
    if (TextUtils.isEmpty(this)) {
        return ""
    } else {
        return this.toString()
    }
}

/**
 * Returns true when moleculeName matches one of the known names below, and false when the name is
 * null or unknown; on false nothing is added. An index of -1, the default, makes addView append
 * the child at the end. On a match the view is always attached, but applyStyle runs only when the
 * model's runtime type fits that view, so a mismatched model leaves an unstyled view in the
 * parent.
 */
@Deprecated("Use ViewHelper class to get view by passing molecule name")
fun ViewGroup.inflateAndAttachView(model: BaseModel, index: Int = -1): Boolean {
    // A null moleculeName skips the whole when block and reaches the final return false.
    model.moleculeName?.let { moleculeName ->
        when (moleculeName) {

            "headlineBody" -> {
                val view = HeadlineBodyMoleculeView(context)
                // addView comes before applyStyle because addView gives a child without layout
                // params the parent's default ones, and styling code such as updateViewVisibility
                // writes to layoutParams.height.
                this.addView(view, index)
                if (model is HeadlineBodyMoleculeModel) {
                    view.applyStyle(model)
                }
            }

            "headlineBodyCaretLinkImage" -> {
                val view = HeadlineBodyCaretLinkImageMoleculeView(context)
                this.addView(view, index)
                if (model is HeadlineBodyCaretLinkImageMoleculeModel) {
                    view.applyStyle(model)
                }
            }

            "button" -> {
                val view = ButtonAtomView(context)
                this.addView(view, index)
                if (model is ButtonAtomModel) {
                    view.applyStyle(model)
                }
            }

            "footer" -> {
                val view = FooterMoleculeContainerView(context)
                this.addView(view, index)
                if (model is FooterMoleculeContainerModel) {
                    view.applyStyle(model)
                }
            }

            "header" -> {
                val view = HeaderMoleculeContainerView(context)
                this.addView(view, index)
                if (model is HeaderMoleculeContainerModel) {
                    view.applyStyle(model)
                }
            }

            "headlineBodyButton" -> {
                val view = HeadlineBodyButtonMoleculeView(context)
                this.addView(view, index)
                if (model is HeadlineBodyButtonMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "textField" -> {
                val view = EditTextAtomView(context)
                this.addView(view, index)
                if (model is EditTextAtomModel) {
                    view.applyStyle(model)
                }
            }

            "twoButtonView" -> {
                val view = TwoButtonMoleculeView(context)
                this.addView(view, index)
                if (model is TwoButtonMoleculeModel) {
                    view.applyStyle(model)
                }
            }

            "textView" -> {
                val view = TextViewAtomView(context)
                this.addView(view, index)
                if (model is TextViewAtomModel) {
                    view.applyStyle(model)
                }
            }

            "radioButton" -> {
                val view = RadioButtonAtomView(context)
                this.addView(view, index)
                if (model is RadioButtonAtomModel) {
                    view.applyStyle(model)
                }
            }

            "toggle" -> {
                val view = ToggleAtomView(context)
                this.addView(view, index)
                if (model is ToggleAtomModel) {
                    view.applyStyle(model)
                }
            }

            "imageHeadlineBody" -> {
                val view = ImageHeadlineBodyMoleculeView(context)
                this.addView(view, index)
                if (model is ImageHeadlineBodyMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "actionDetailWithImage" -> {
                val view = ActionDetailWithImageMoleculeView(context)
                this.addView(view, index)
                if (model is ActionDetailWithImageMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "dropDown" -> {
                val view = DropDownAtomView(context)
                this.addView(view, index)
                if (model is DropDownAtomModel) {
                    view.applyStyle(model)
                }
            }

            "scroller" -> {
                val view = ScrollingMoleculeView(context)
                this.addView(view, index)
                if (model is ScrollingMoleculeModel) {
                    view.applyStyle(model)
                }
            }

            "caretLink" -> {
                // The caret link view is styled from a ButtonAtomModel rather than a model type of
                // its own.
                val view = CaretLinkMoleculeView(context)
                this.addView(view, index)
                if (model is ButtonAtomModel) {
                    view.applyStyle(model)
                }
            }

            "carousel" -> {
                val view = CarouselMoleculeView(context)
                this.addView(view, index)
                if (model is CarouselMoleculeModel) {
                    view.applyStyle(model)
                }
            }

            "line" -> {
                val view = LineAtomView(context)
                this.addView(view, index)
                if (model is LineAtomModel) {
                    view.applyStyle(model)
                }
            }

            "link" -> {
                // "link" and "label" both create a LabelAtomView styled from a LabelAtomModel, so
                // the two names behave the same.
                val view = LabelAtomView(context)
                this.addView(view, index)
                if (model is LabelAtomModel) {
                    view.applyStyle(model)
                }
            }

            "labelToggle" -> {
                val view = LabelToggleMoleculeView(context)
                this.addView(view, index)
                if (model is LabelToggleMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "image" -> {
                val view = ImageAtomView(context)
                this.addView(view, index)
                if (model is ImageAtomModel) {
                    view.applyStyle(model)
                }
            }
            "label" -> {
                val view = LabelAtomView(context)
                this.addView(view, index)
                if (model is LabelAtomModel) {
                    view.applyStyle(model)
                }
            }
            "stack" -> {
                val view = StackView(context)
                this.addView(view, index)
                if (model is StackModel) {
                    view.applyStyle(model)
                }
            }
            "checkboxLabel" -> {
                val view = CheckboxLabelMoleculeView(context)
                this.addView(view, index)
                if (model is CheckboxLabelMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "cornerLabels" -> {
                val view = CornerLabelsMoleculeView(context)
                this.addView(view, index)
                if (model is CornerLabelsMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "biometricLabelToggle" -> {
                val view = BiometricLabelToggleMoleculeView(context)
                this.addView(view, index)
                if (model is BiometricLabelToggleMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "leftRightLabelView" -> {
                val view = LeftRightLabelMoleculeView(context)
                this.addView(view, index)
                if (model is LeftRightLabelMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "digitTextField" -> {
                val view = DigitTextFieldAtomView(context)
                this.addView(view, index)
                if (model is DigitTextFieldAtomModel) {
                    view.applyStyle(model)
                }
            }
            "headerWithImage" -> {
                val view = HeaderWithImageMoleculeView(context)
                this.addView(view, index)
                if (model is HeaderWithImageMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "unOrderedList" -> {
                // The list view is generic over its model type, so the type argument must be given
                // here.
                val view = UnOrderedListMoleculeView<UnOrderedListMoleculeModel>(context)
                this.addView(view, index)
                if (model is UnOrderedListMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "headerWithBtn" -> {
                val view = HeaderWithBtnMoleculeView(context)
                this.addView(view, index)
                if (model is HeaderWithBtnMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            "progressBar" -> {
                val view = ProgressBarAtomView(context)
                this.addView(view, index)
                if (model is ProgressBarAtomModel) {
                    view.applyStyle(model)
                }
            }
            "multiProgressBar" -> {
                val view = MultiColorProgressBarAtomView(context)
                this.addView(view, index)
                if (model is MultiColorProgressBarAtomModel) {
                    view.applyStyle(model)
                }
            }
            "tabLayout"->{
                val view = TabLayoutAtomView(context)
                this.addView(view, index)
                if (model is TabLayoutAtomModel) {
                    view.applyStyle(model)
                }
            }
            "numberedList" -> {
                val view = NumberedListMoleculeView(context)
                this.addView(view, index)
                if (model is NumberedListMoleculeModel) {
                    view.applyStyle(model)
                }
            }
            else -> return false
        }
        // Reached after any matched branch, whether or not applyStyle ran.
        return true
    }
    // Reached only when moleculeName is null; unknown names return false from inside the when
    // block.
    return false
}


/**
 * Builds params of the parent's own class so the parent accepts them without converting them; the
 * result is returned and not set on the view, so the caller must assign it. If there is no parent,
 * or the parent is some other ViewGroup, plain ViewGroup.LayoutParams come back. Example: a child
 * of a LinearLayout called with no arguments gets LinearLayout.LayoutParams(WRAP_CONTENT,
 * WRAP_CONTENT).
 */
fun View.initializeLayoutParams(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): ViewGroup.LayoutParams {
    if (parent is LinearLayout) {
        return LinearLayout.LayoutParams(width, height)
    } else if (parent is ConstraintLayout) {
        return ConstraintLayout.LayoutParams(width, height)
    } else if (parent is RelativeLayout) {
        return RelativeLayout.LayoutParams(width, height)
    }
    return ViewGroup.LayoutParams(width, height)
}

/**
 * Requires API 29 because BlendModeColorFilter exists only from that level.
 */
@RequiresApi(29)
fun Drawable.setColorFilter(context: Context, stringColor: String, mode: Mode = Mode.SRC_ATOP) {
    // The palette gray85 color is the fallback given to Utils.getColor, in the same position where
    // applyCommonStyles passes transparent, so the tint falls back to gray and not to no tint.
    val color = Utils.getColor(context, stringColor, ContextCompat.getColor(context, R.color.vds_color_palette_gray85))
    // mode.blendMode supplies the BlendMode that BlendModeColorFilter needs; the default SRC_ATOP
    // paints the color only over the drawable's non-transparent pixels.
    colorFilter = BlendModeColorFilter(color, mode.blendMode)
}

// Applies visibility, background color, margin and alignment from the model
fun View.applyCommonStyles(model:BaseModel, itemType: String = "none") {
    // Visibility runs first, so a view collapsed or hidden here still gets its background, margin
    // and alignment, and is ready if it is shown again.
    updateViewVisibility(model)
    // The fallback "#00000000" is ARGB with alpha 0, so a model without a usable background color
    // gets a fully transparent background.
    setBackgroundColor(Utils.getColor(context, model.commonPropModel.backgroundColor, Color.parseColor("#00000000")))
    // itemType selects how margin and alignment are applied; the default "none" is passed
    // unchanged to both factories.
    ItemMarginFactory.applyMargin(itemType,model,this)
    ItemAlignmentFactory.applyAlignment(itemType,model,this)
}

/**
 * Builds one strikethrough entry that covers the whole text, starting at 0 with a length equal to
 * the text length, or 0 when text is null. The entry is added through a safe cast to MutableList,
 * so when attributeStyles is null the cast gives null and nothing is added.
 */
private fun LabelAtomModel.addStrikeThroughStyleAttributes(){
    val attributeStyle = AttributeStyleModel()
    attributeStyle.type = "strikethrough"
    attributeStyle.location = 0
    // Example: text "$20.00" gives location 0 and length 6; null text gives length 0, an entry
    // that covers nothing.
    attributeStyle.length = text?.length?:0
    (attributeStyles as? MutableList)?.add(attributeStyle)
}

/**
 * Adds the full-text strikethrough only when no entry of type "strikethrough" exists yet, so
 * repeated calls do not stack duplicates. Example: styles [bold] get a strikethrough appended;
 * styles that already hold a strikethrough over characters 2 to 5 are left as they are, and the
 * partial span is not widened to the whole text.
 */
fun LabelAtomModel.applyDefaultStrikeThroughStyle(){
    // Both a null list and an empty list take this branch, because neither can hold a
    // strikethrough entry.
    if(attributeStyles == null ||(attributeStyles!=null && attributeStyles!!.isEmpty())){
        addStrikeThroughStyleAttributes()
    }else{
        attributeStyles?.forEach {
            if(it.type == "strikethrough"){
                // forEach is inline, so this return leaves applyDefaultStrikeThroughStyle itself
                // and skips the append below, not just the current lambda call.
                return
            }
        }
        // Reached only after every existing entry has been checked and none was a strikethrough.
        addStrikeThroughStyleAttributes()
    }
}

/**
 * The same styling as [View.applyCommonStyles], called with the view as first argument.
 */
@JvmName("applyCommonStylesTo")
fun applyCommonStyles(view: View, model: BaseModel, itemType: String = "none") {
    // On the JVM the extension above compiles to a static applyCommonStyles(View, BaseModel,
    // String), the same signature as this function; the JvmName annotation gives this one the name
    // applyCommonStylesTo so the two do not clash.
    view.applyCommonStyles(model, itemType)
}
