/*
 * Shows a link label beside an image. Every constructor inflates the external_link_molecule layout
 * into this LinearLayout and binds both atoms, so they are ready before applyStyle. applyStyle
 * passes each sub-model to its atom.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ExternalLinkMoleculeModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class ExternalLinkMoleculeView : LinearLayout, StyleApplier<ExternalLinkMoleculeModel> {

    lateinit var link: LabelAtomView
    lateinit var image: ImageAtomView

    constructor(context: Context) : super(context) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        configureView(context)
    }

    override fun applyStyle(model: ExternalLinkMoleculeModel) {
        // A null sub-model leaves that atom as it was, without clearing or hiding it.
        model.labelAtomModel?.let { link.applyStyle(it) }
        model.imageAtomModel?.let { image.applyStyle(it) }
    }

    private fun configureView(context: Context) {
        val mInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this view, and
        // findViewById in init can find them.
        mInflater.inflate(R.layout.external_link_molecule, this, true)
        init()
    }

    private fun init() {
        link = findViewById(R.id.link)
        image = findViewById(R.id.image)
    }
}
