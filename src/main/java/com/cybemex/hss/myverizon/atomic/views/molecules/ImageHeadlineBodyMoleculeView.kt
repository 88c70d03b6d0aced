/*
 * Holds an image atom and a HeadlineBodyMoleculeView inflated from one layout and bound by id in
 * each constructor. applyStyle applies the shared styles, then passes each sub-model that is
 * present to its child. The headline-body child fills in its own font defaults.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ImageHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView

open class ImageHeadlineBodyMoleculeView : LinearLayout, StyleApplier<ImageHeadlineBodyMoleculeModel> {
    /**
     * The setters are private, so only this view binds its children and callers can only read
     * them.
     */
    var headlineBody: HeadlineBodyMoleculeView? = null
        private set
    var image: ImageAtomView? = null
        private set

    constructor(context: Context) : super(context) {
        configureView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureView(context)
    }

    private fun configureView(context: Context?)
    {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.image_headline_body_molecule_layout, this, true)
        // Lookup must follow inflation, since the ids exist only after the layout is attached with
        // attachToRoot true.
        initTitleNMessage()
    }

    override fun applyStyle(model: ImageHeadlineBodyMoleculeModel) {
        applyCommonStyles(model)
        // A missing sub-model leaves that child with its inflated appearance.
        model.headlineBody?.let { headlineBody?.applyStyle(it) }
        model.image?.let { image?.applyStyle(it) }
    }

    private fun initTitleNMessage()
    {
        headlineBody = findViewById<HeadlineBodyMoleculeView>(R.id.headline_body)
        image = findViewById<ImageAtomView>(R.id.image)
    }
}
