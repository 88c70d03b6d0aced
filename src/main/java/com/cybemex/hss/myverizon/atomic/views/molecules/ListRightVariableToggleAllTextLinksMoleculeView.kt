package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListRightVariableToggleAllTextLinksMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

/**
 * List item layout.
 * Left layout contains eyebrow または headline または body.
 * Right contains Toggle button.
 * ListRightVariableToggleAllTextLinksMoleculeView class.
 *
 */
open class ListRightVariableToggleAllTextLinksMoleculeView : LinearLayout, StyleApplier<ListRightVariableToggleAllTextLinksMoleculeModel>, FormView {

    var eyebrow_headline_body_link: EyebrowHeadlineBodyLinkMoleculeView? = null
    var toggle_view: ToggleAtomView? = null
    /**
     * The validator is passed down to the toggle because the toggle takes part in form validation,
     * not this container.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            // If this is set before initViews has run, toggle_view is still null and the toggle
            // misses the value; the constructors run initViews first, so later assignments reach
            // it.
            toggle_view?.atomicFormValidator = value
        }

    /**
     * constructor to initialize the object.
     *
     * @param context
     */
    constructor(context: Context?) : super(context) {
        initViews()
    }

    /**
     * constructor to initialize the object.
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * constructor to initialize the object.
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * initializing the views.
     */
    private fun initViews() {
        // The layout is inflated into this view, so the ids looked up below must exist in that
        // layout or the fields stay null.
        View.inflate(
            context,
            R.layout.list_right_variable_toggle_all_text_link_molecule_layout,
            this
        )

        eyebrow_headline_body_link =
            findViewById(R.id.eyebrow_headline_body_link)

        toggle_view =
            findViewById(R.id.toggle_view)

    }

    /**apply style method to the Molecules.*/
    override fun applyStyle(model: ListRightVariableToggleAllTextLinksMoleculeModel) {
        applyCommonStyles(model)
        // A null toggle or text model leaves that child as inflated, with its earlier or default
        // state.
        model.toggle?.let {
            toggle_view?.applyStyle(it)
        }
        model.eyebrowHeadlineBodyLink?.let {
            eyebrow_headline_body_link?.applyStyle(it)
        }

    }
}
