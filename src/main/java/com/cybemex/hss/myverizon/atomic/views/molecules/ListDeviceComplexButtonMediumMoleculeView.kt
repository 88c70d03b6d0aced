package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexButtonMediumMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * A molecule that contains a list item medium width complex button. The items in the list have images and texts, as well as a button
 */
class ListDeviceComplexButtonMediumMoleculeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), StyleApplier<ListDeviceComplexButtonMediumMoleculeModel>, ActionView {

    /**
     * Passing 0 as defStyleAttr applies no default style attribute from the theme.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context): this(context, null)

    /**
     * Contains the image of a list item
     */
    var image: ImageAtomView? = null

    /**
     * Contains the button that can be clicked by the user
     */
    var button: ButtonAtomView? = null

    /**
     * Contains the eyebrow of a list item
     */
    var firstEyebrow: LabelAtomView? = null

    /**
     * Contains the headline of a list item
     */
    var secondHeadline: LabelAtomView? = null

    /**
     * Contains the first body of a list item
     */
    var bodyOne: LabelAtomView? = null

    /**
     * Contains the second body of a list item
     */
    var bodyTwo: LabelAtomView? = null

    init {
        // Runs after the property initializers above, so the views found here are not reset to
        // null.
        initView(context)
    }

    /**
     * Set the style of the views based on the given @param: model
     * Models will be for anything that is considered a molecule
     *
     * @param model             The target model to style
     */
    override fun applyStyle(model: ListDeviceComplexButtonMediumMoleculeModel) {
        // Common styles are applied first; each child is then styled only when its model part is
        // present, and a missing part leaves the child unchanged.
        applyCommonStyles(model)
        model.eyebrow?.let {
            firstEyebrow?.applyStyle(it)
        }
        model.headline?.let {
            secondHeadline?.applyStyle(it)
        }
        model.body?.let {
            bodyOne?.applyStyle(it)
        }
        model.bodyTwo?.let {
            bodyTwo?.applyStyle(it)
        }
        model.button?.let {
            button?.applyStyle(it)
        }
        model.image?.let {
            image?.applyStyle(it)
        }
    }

    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            // Only the button gets the validator, since it is the only child here that can act on
            // the form. A validator set before inflation would not reach the button.
            button?.atomicFormValidator = value
        }

    private fun initView(context: Context) {
        // Inflates into this view and attaches the children, so findViewById can see them right
        // after.
        inflate(context, R.layout.list_device_complex_button_molecule_layout,this)
        // Ids missing from the layout leave the matching property null.
        image = findViewById(R.id.image)
        button = findViewById(R.id.button)
        firstEyebrow = findViewById(R.id.firstEyebrow)
        secondHeadline = findViewById(R.id.secondHeadline)
        bodyOne = findViewById(R.id.bodyOne)
        bodyTwo = findViewById(R.id.bodyTwo)
    }
}
