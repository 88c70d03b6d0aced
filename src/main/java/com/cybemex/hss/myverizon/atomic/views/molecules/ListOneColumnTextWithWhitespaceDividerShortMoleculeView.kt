package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnTextWithWhitespaceDividerShortMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * Molecule view that renders a short list with headline, body text, and whitespace divider.
 */
open class ListOneColumnTextWithWhitespaceDividerShortMoleculeView : LinearLayout, StyleApplier<ListOneColumnTextWithWhitespaceDividerShortMoleculeModel> {

    // Holds the headline label atom view component.
    var headline_label: LabelAtomView? = null
    // Holds the body label atom view component.
    var body_label: LabelAtomView? = null


    /**
     * Constructor for Kotlin usage.
     *
     * @param context The Android context
     */
    @JvmOverloads
    constructor(context: Context?) : super(context) {
        initViews()
    }

    /**
     * Constructor for XML layout inflation.
     *
     * @param context The Android context
     * @param attrs The attribute set from XML
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    /**
     * Constructor for XML layout inflation with style attribute.
     *
     * @param context The Android context
     * @param attrs The attribute set from XML
     * @param defStyleAttr The default style attribute
     */
    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Inflates the layout and loads child component references.
     */
    private fun initViews() {
        // The layout is inflated into this view before the lookups. A missing id would leave the
        // field null, and applyStyle would then skip it silently.
        inflate(context, R.layout.list_one_column_text_with_whitespace_divider_short_molecule_layout, this)
        headline_label = findViewById(R.id.headline_label)
        body_label = findViewById(R.id.body_label)
    }

    /**
     * Applies style from the view model.
     * Styles the headline and body atom views.
     *
     * @param model The ListOneColumnTextWithWhitespaceDividerShortMoleculeModel containing style information
     */
    override fun applyStyle(model: ListOneColumnTextWithWhitespaceDividerShortMoleculeModel) {
        applyCommonStyles(model)

        // A null model part skips its label, leaving the label's previous text and style.
        model.headline?.let { headline_label?.applyStyle(it) }
        model.body?.let { body_label?.applyStyle(it) }

    }
}
