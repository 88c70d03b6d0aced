package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.models.molecules.LabelToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * Molecule that consists of a Title and a Toggle
 */
class LabelToggleMoleculeView : LinearLayout, StyleApplier<LabelToggleMoleculeModel>, FormView {

    /**
     * The model that set the configurations of the molecule
     */
    var model: ToggleAtomModel? = null

    /**
     * The view that contains the title text
     */
    var title: LabelAtomView? = null
        private set

    /**
     * The view that contains the toggle updates
     */
    var toggle: ToggleAtomView? = null
        private set

    /**
     * Atomic form validator
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            // Forwards the validator to the toggle so the toggle reports to the same form. If this
            // is set before inflation the toggle is still null and the validator is kept only in
            // the field.
            toggle?.atomicFormValidator = atomicFormValidator
        }

    constructor(context: Context) : super(context) {
        // Every constructor inflates the layout, so the title and toggle exist before any style or
        // validator is applied.
        configure(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configure(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configure(context)
    }

    /**
     * Applies the style to all views contained in this Molecule
     *
     * @param model The values to apply style to all Atoms
     */
    override fun applyStyle(model: LabelToggleMoleculeModel) {
        applyCommonStyles(model)

        // A null title or toggle in the model leaves that child as it was, with no style reset.
        model.title?.let {
            title?.applyStyle(it)
        }
        model.toggle?.let {
            toggle?.applyStyle(it)
        }
    }

    /**
     * Inflates the layout
     *
     * @param context The context
     */
    private fun configure(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated views children of this LinearLayout; init()
        // must run after this or findViewById returns null.
        inflater.inflate(R.layout.toggle_with_label_molecule, this, true)
        init()
    }

    /**
     * Assigns all views
     */
    private fun init() {
        // These ids must exist in the inflated layout; if an id is absent the property stays null
        // and its styling is silently skipped.
        title = findViewById(R.id.title)
        toggle = findViewById(R.id.toggle)
    }
}
