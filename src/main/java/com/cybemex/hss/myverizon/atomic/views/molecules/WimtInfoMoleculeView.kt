/*
 * Shows an info card: a layout holding a CardView with an icon, a TitleLockupMoleculeView and a
 * progress bar is inflated into this view, and its parts are looked up once. applyStyle sets the
 * card's corner radius and the background color of the ll layout, then makes the card's parent
 * transparent. It then styles each child whose sub-model is present, leaving the others as
 * inflated.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.cardview.widget.CardView

import com.pelvatix.fintech.atomic.ui.fragments.StringAndPathUtils
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.WimtInfoMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ProgressBarAtomView

open class WimtInfoMoleculeView : LinearLayout, StyleApplier<WimtInfoMoleculeModel> {
    private lateinit var ll: LinearLayout
    private var cardView: CardView? = null
    private lateinit var cvParent: LinearLayout
    private var infoIcon: ImageAtomView? = null
    private var information: TitleLockupMoleculeView? = null
    private var progressView: ProgressBarAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    override fun applyStyle(model: WimtInfoMoleculeModel) {
        applyCommonStyles(model)
        // cornerRadius must be non-null; the not-null assertion throws before any color or child
        // styling happens, though the common styles are already applied.
        cardView?.radius = model.cornerRadius!!
        // R.color.white is passed as the default for model.backgroundColor.
        ll.setBackgroundColor(
            StringAndPathUtils.getColorOrDefault(
                context,
                R.color.white,
                context,
                model.backgroundColor,
                "getColor(\n            co\u2026 R.color.white)\n        )"
            )
        )
        cvParent.setBackgroundColor(Color.TRANSPARENT)
        model.infoIcon?.let {
            infoIcon?.applyStyle(it)
        }
        model.progressView?.let {
            progressView?.applyStyle(it)
        }
        model.information?.let {
            information?.applyStyle(it)
        }
    }

    private fun init() {
        ll = findViewById(R.id.ll)
        cardView = findViewById(R.id.cv)
        infoIcon = findViewById(R.id.iconView)
        information = findViewById(R.id.information)
        progressView = findViewById(R.id.progressView)
        // The cast needs the card to be found and placed directly in a LinearLayout; a missing
        // card gives null, and the non-null cast then throws during construction.
        cvParent = cardView?.parent as LinearLayout
    }

    private fun initView(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this makes the inflated layout a child, so the lookups in init search it.
        inflater.inflate(R.layout.wimt_info_molecule_layout, this, true)
        init()
    }
}
