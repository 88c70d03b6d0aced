package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextBodyTextMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier

/**
 * Molecule view that renders a full-width list with headline and body text.
 * Used to display structured text content items in a single-column format.
 */
open class ListOneColumnFullWidthTextBodyTextMoleculeView : LinearLayout, StyleApplier<ListOneColumnFullWidthTextBodyTextMoleculeModel> {
    // Holds the headline and body text molecule view component.
    var list_headline_body: HeadlineBodyMoleculeView? = null

    /**
     * Constructor for Kotlin usage.
     *
     * @param context The Android context
     */
    @JvmOverloads
    constructor(context: Context) : super(context) {
        initView(context)
    }

    /**
     * Constructor for XML layout inflation.
     *
     * @param context The Android context
     * @param attrs The attribute set from XML
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * Constructor for XML layout inflation with style attribute.
     *
     * @param context The Android context
     * @param attrs The attribute set from XML
     * @param defStyleAttr The default style attribute
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Applies style from the view model.
     * Styles the headline and body components using the HeadlineBodyMoleculeView.
     *
     * @param model The ListOneColumnFullWidthTextBodyTextMoleculeModel containing style information
     */
    override fun applyStyle(model: ListOneColumnFullWidthTextBodyTextMoleculeModel) {
        applyCommonStyles(model)

        // When headlineBody is null the child is neither styled nor hidden, and keeps earlier
        // content.
        model.headlineBody?.let { list_headline_body?.applyStyle(it) }
    }

    /**
     * Inflates the layout and loads child component references.
     *
     * @param context The Android context
     */
    private fun initView(context: Context) {
        // The layout is attached to this view before the lookup, because findViewById searches
        // only attached children.
        View.inflate(context, R.layout.list_one_column_full_width_text_body_text_layout, this)
        list_headline_body = this.findViewById(R.id.list_headline_body)
    }
}
