package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListOneColumnFullWidthTextAllTextLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

/**
 * Molecule view that renders a full-width list with eyebrow, headline, subheadline, body text, and link.
 * Displays text content items in a single-column format with optional link.
 */
open class ListOneColumnFullWidthTextAllTextLinkMoleculeView : LinearLayout, StyleApplier<ListOneColumnFullWidthTextAllTextLinkMoleculeModel> {
    // Holds the eyebrow label atom view component.
    private var eyebrow: LabelAtomView? = null
    // Holds the headline label atom view component.
    private var headline: LabelAtomView? = null
    // Holds the subheadline label atom view component.
    private var subHeadline: LabelAtomView? = null
    // Holds the body text label atom view component.
    private var body: LabelAtomView? = null
    // Holds the link label atom view component.
    private var link: LabelAtomView? = null

    /**
     * Constructor for Kotlin usage.
     *
     * @param context The Android context
     */
    @JvmOverloads
    constructor(context: Context) : super(context) {
        // The layout is inflated before any applyStyle call, so the child fields are already set
        // when styling reads them.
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
     * Inflates the layout and loads child component references.
     *
     * @param context The Android context
     */
    private fun initView(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The last argument, true, attaches the inflated views to this view, which init relies on
        // to find them by id.
        inflater.inflate(R.layout.list_full_width_text_all_text_links_layout, this, true)
        init()
    }

    /**
     * Loads child component references by finding views by their IDs.
     */
    private fun init() {
        eyebrow = findViewById(R.id.eyebrow)
        headline = findViewById(R.id.headline)
        subHeadline = findViewById(R.id.sub_headline)
        body = findViewById(R.id.body)
        link = findViewById(R.id.link)
    }

    /**
     * Applies style from the view model.
     * Styles the eyebrow, headline, subheadline, body, and link atom views.
     * Shows the link only when the model's link has non-empty text, otherwise hides it.
     *
     * @param model The ListOneColumnFullWidthTextAllTextLinkMoleculeModel containing style information
     */

    override fun applyStyle(model: ListOneColumnFullWidthTextAllTextLinkMoleculeModel) {
        applyCommonStyles(model)

        // Each label is styled only when its model part is present. A missing part leaves the
        // label as it was, so a reused view can show stale content.
        model.eyebrow?.let { eyebrow?.applyStyle(it) }
        model.headline?.let { headline?.applyStyle(it) }
        model.subHeadline?.let { subHeadline?.applyStyle(it) }
        model.body?.let { body?.applyStyle(it) }

        // The link is shown only for non-null, non-empty text. Null or "" hides it with GONE, so
        // it takes no space.
        if (!(model.link?.text.isNullOrEmpty()) && model.link != null) {
            link?.visibility = VISIBLE
            model.link?.let { link?.applyStyle(it) }
        }else link?.visibility = GONE
    }
}
