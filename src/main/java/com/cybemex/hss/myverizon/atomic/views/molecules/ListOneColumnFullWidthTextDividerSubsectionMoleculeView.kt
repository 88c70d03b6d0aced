package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextDividerSubsectionMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * Molecule view that renders a full-width list with title, subcopy, and divider.
 */
open class ListOneColumnFullWidthTextDividerSubsectionMoleculeView : LinearLayout, StyleApplier<ListOneColumnFullWidthTextDividerSubsectionMoleculeModel> {

    // Holds the title label atom view component.
    var title: LabelAtomView? = null
    // Holds the subcopy label atom view component.
    var sub_copy: LabelAtomView? = null

    /**
     * Constructor for Kotlin usage.
     *
     * @param context The Android context
     */
    constructor(context: Context?) : super(context) {
        // The context may be null, but initView inflates with it, so construction expects a usable
        // context.
        initView()
    }

    /**
     * Constructor for XML layout inflation.
     *
     * @param context The Android context
     * @param attrs The attribute set from XML
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Constructor for XML layout inflation with style attribute.
     *
     * @param context The Android context
     * @param attrs The attribute set from XML
     * @param defStyleAttr The default style attribute
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Applies style from the view model.
     * Styles the title and subcopy atom views.
     *
     * @param model The ListOneColumnFullWidthTextDividerSubsectionMoleculeModel containing style information
     */
    override fun applyStyle(model: ListOneColumnFullWidthTextDividerSubsectionMoleculeModel) {
        applyCommonStyles(model)

        // In the model, headline maps to the title view and body to sub_copy. A null part leaves
        // its label untouched.
        model.headline?.let { title?.applyStyle(it) }
        model.body?.let { sub_copy?.applyStyle(it) }
    }

    /**
     * Inflates the layout and loads child component references.
     */
    private fun initView() {
        // This uses the view's own context rather than the constructor argument, after super has
        // stored it.
        View.inflate(context, R.layout.list_one_column_full_width_text_divider_subsection, this)
        title = findViewById(R.id.title)
        sub_copy = findViewById(R.id.sub_copy)
    }
}
