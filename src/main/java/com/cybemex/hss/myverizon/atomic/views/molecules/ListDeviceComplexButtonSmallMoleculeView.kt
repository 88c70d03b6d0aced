package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexButtonSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.ActionView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator

/**
 * molecule item that includes an image an eyebrow, headline, 2 body, and button.
 */
class ListDeviceComplexButtonSmallMoleculeView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr), StyleApplier<ListDeviceComplexButtonSmallMoleculeModel>, ActionView {

    /**
     * Passing 0 as defStyleAttr means no theme default style is applied.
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
    var eyebrow: LabelAtomView? = null

    /**
     * Contains the headline of a list item
     */
    var headline: LabelAtomView? = null

    /**
     * Contains the first body of a list item
     */
    var body: LabelAtomView? = null

    /**
     * Contains the second body of a list item
     */
    var bodyTwo: LabelAtomView? = null

    init {
        // Runs after the property initializers, so the found views are not overwritten with null.
        initView(context)
    }

    /**
     * Set the style of the views based on the given @param: model
     * Models will be for anything that is considered a molecule
     *
     * @param model             The target model to style
     */
    override fun applyStyle(model: ListDeviceComplexButtonSmallMoleculeModel) {
        // Common styles come first; each child is styled only when its part of the model is not
        // null.
        applyCommonStyles(model)

        model.eyebrow?.let {
            eyebrow?.applyStyle(it)
        }
        model.headline?.let {
            headline?.applyStyle(it)
        }
        model.body?.let {
            body?.applyStyle(it)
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
            // Only the button receives the validator; when it is set before inflation the button
            // is null and nothing is forwarded.
            button?.atomicFormValidator = value
        }

    private fun initView(context: Context) {
        // Uses the small layout; the ids looked up below must exist in it or the matching property
        // stays null.
        inflate(context, R.layout.list_device_complex_button_small_molecule_layout,this)
        image = findViewById(R.id.image)
        button = findViewById(R.id.button)
        eyebrow = findViewById(R.id.eyebrow)
        headline = findViewById(R.id.headline)
        body = findViewById(R.id.body)
        bodyTwo = findViewById(R.id.bodyTwo)
    }

}
