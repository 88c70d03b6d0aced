/*
 * Binds a ButtonAtomModel to a design-system ButtonView by setting size, label, visibility, use
 * and surface, accessibility text, enabled state and width. On click, the view sends the model and
 * the current form values to ViewHelper.updateLiveData. The form values come from
 * atomicFormValidator by the model's groupName and are also stored on the model's action. The
 * width-filling rules use the parent, so they only apply if the view is already inside a ViewGroup
 * when applyStyle runs.
 */
package com.cybemex.hss.myverizon.atomic.views.atoms

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.ButtonSize
import com.cybemex.hss.myverizon.atomic.models.ButtonStyle
import com.cybemex.hss.myverizon.atomic.models.atoms.ButtonAtomModel
import com.cybemex.hss.myverizon.atomic.utils.CommonPropSingleton
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.molecules.FooterMoleculeContainerView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.vds.ui.button.ButtonView

@SuppressLint("AppCompatCustomView")
open class ButtonAtomView : ButtonView,
    StyleApplier<ButtonAtomModel>,
    ActionView {
    /**
     * When set, this validator is asked for form values on every click.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
    /**
     * Set by applyStyle and read by the click listener. Reading it before applyStyle throws.
     */
    lateinit var model: ButtonAtomModel

    constructor(mContext: Context) : super(mContext)

    constructor(mContext: Context, attribute: AttributeSet) : super(mContext, attribute)

    constructor(mContext: Context, attribute: AttributeSet, style: Int) : super(
        mContext,
        attribute,
        style
    )

    override fun applyStyle(model: ButtonAtomModel) {
        this.model = model
        applyCommonStyles(model)
        // Both "small" and the tiny size map to "small", "large" stays "large", and any other
        // value keeps the button's current size.
        val buttonSize: String =
            if (model.size != "small"
                && model.size != ButtonSize.TINY.toString().lowercase()
            ) {
                if (model.size == "large") {
                    "large"
                } else {
                    this.getSize()
                }
            } else {
                "small"
            }
        this.setSize(buttonSize)
        // An empty or null title hides the button completely with GONE instead of showing an empty
        // label.
        if (!TextUtils.isEmpty(model.title)) {
            this.setButtonText(model.title!!)
            this.visibility = View.VISIBLE
        } else {
            this.visibility = View.GONE
        }
        // Only primary or secondary from the model are used. Any other style keeps the button's
        // current use, and a null use leaves both the use and the surface unchanged.
        var use: String?
        if (model.style == ButtonStyle.PRIMARY.toString().lowercase() ||
            model.style == ButtonStyle.SECONDARY.toString().lowercase()
        ) {
            use = model.style
        } else {
            use = this.getUse()
        }
        use?.let { this.setUse(use) }
        use?.let { setButtonSurface(model, it) }

        if (!TextUtils.isEmpty(model.accessibilityText)) {
            this.setContentDescription(model.accessibilityText)
        }

        // Clicks on a disabled button do nothing. Without a validator, the form values are null,
        // and the action's map is also set to null.
        setOnClickListener { clickedView ->
            if (isEnabled) {

                var formValuesMappedData: HashMap<String, Any>? = null

                atomicFormValidator?.let {
                    atomicFormValidator ->
                    formValuesMappedData = atomicFormValidator.getFormValues(model.groupName)
                }

                // The action receives its own mutable copy of the form values, while the click
                // object receives the original map.
                model.action?.formValuesMappedData = formValuesMappedData?.toMutableMap()

                ViewHelper.updateLiveData(
                    context,
                    ClickLiveDataObject(clickedView, model, formValuesMappedData)
                )

            }
        }
        // The enabled state is applied after the listener, and the listener checks isEnabled again
        // at click time.
        this.isEnabled = model.enabled

        model.width?.let {
            // The model width is in dp and is only applied when its pixel value fits within
            // maxWidth. For example, 200dp at density 2 gives 400px, which is applied only if
            // maxWidth is at least 400.
            if ((Utils.convertDIPToPixels(this.context, it)).toInt() <= this.maxWidth) {
                this.layoutParams.width = Utils.convertDIPToPixels(this.context, it).toInt()
                this.setWidth(
                    Utils.convertDIPToPixels(
                        this.context,
                        it
                    ).toInt()
                )
            }
        }

        initializeVdsButton()

        val parent = this.parent
        if (parent is ViewGroup) {
            parent.let {
                // A global FILL alignment stretches the button only inside a
                // FooterMoleculeContainerView. A footer model with FILL alignment stretches it
                // inside any LinearLayout.
                CommonPropSingleton.globalHorizontalAlignment?.let {
                    if (it == Alignment.FILL && (parent) is FooterMoleculeContainerView)
                        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }

                if (this.parent is LinearLayout) {
                    if (model.commonPropModel.isFooter && model.commonPropModel.horizontalAlignment == Alignment.FILL)
                        this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }

            }
        }
    }

    /**
     * A non-inverted model gets an inverted surface when a primary button is filled white or a
     * secondary button is filled black. Either way, model.inverted is written back to match. For
     * uses other than primary and secondary, the surface is left unchanged. An inverted model
     * always gets the inverted surface.
     */
    private fun setButtonSurface(model: ButtonAtomModel, buttonUse: String) {
        if (!model.inverted) {
            if (buttonUse == "primary") {
                 if(model.fillColor != null && model.fillColor.equals("white")) {
                    model.inverted = true
                    this.setSurface(Utils.getSurface(true))
                }else{
                    model.inverted = false
                    this.setSurface(Utils.getSurface(false))
                }
            } else if (buttonUse == "secondary") {
                if(model.fillColor != null && model.fillColor.equals("black")) {
                    model.inverted = true
                    this.setSurface(Utils.getSurface(true))
                }else{
                    model.inverted = false
                    this.setSurface(Utils.getSurface(false))
                }
            }
        } else {
            this.setSurface(Utils.getSurface(true))
        }
    }

    /**
     * Stretches the button to its parent's width, and does nothing while the view has no ViewGroup
     * parent.
     */
    fun fillContainer() {
        if ((parent as? ViewGroup) != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
