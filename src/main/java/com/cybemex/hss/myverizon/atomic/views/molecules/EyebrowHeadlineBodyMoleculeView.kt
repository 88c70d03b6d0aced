/*
 * Shows an eyebrow, a headline and a body label from an inflated layout and styles them from one
 * model. Every constructor calls initView, which binds the lateinit fields that applyStyle later
 * reads. applyStyle applies common styles, turns the model's size style into font styles on the
 * three child label models, and sets the container's gravity. Only after that does it pass each
 * child model to its label, so the chosen fonts reach the labels. It finishes by removing the top
 * padding of the container's first view.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.Alignment
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.Style
import com.cybemex.hss.myverizon.atomic.models.molecules.EyebrowHeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class EyebrowHeadlineBodyMoleculeView : LinearLayout, StyleApplier<EyebrowHeadlineBodyMoleculeModel> {

    lateinit var eyebrow: LabelAtomView
    /**
     * Layout whose gravity follows the model alignment and whose first child view loses its top
     * padding at the end of applyStyle.
     */
    lateinit var container: LinearLayout
    lateinit var headline: LabelAtomView
    lateinit var body: LabelAtomView

    constructor(context: Context): super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context){
        val inflater : LayoutInflater = context.
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot true, the layout's views become children of this view, which lets the
        // findViewById calls below find them.
        inflater.inflate(R.layout.eyebrow_headline_body_molecule_view, this, true)

        eyebrow = findViewById(R.id.eyebrow)
        headline = findViewById(R.id.headline)
        body = findViewById(R.id.body)

        container = findViewById(R.id.container)

    }

    override fun applyStyle(model: EyebrowHeadlineBodyMoleculeModel) {
        applyCommonStyles(model)


        // The model's style is uppercased before it is compared, so letter case in the model does
        // not matter. A style that matches none of the five branches leaves the child fonts as
        // they were. The font style is written into the child models themselves, so it stays set
        // on them after this call.
        if(model.style != null) {
            if (model.style?.uppercase() == Style.XLARGE.toString()) {
                model.eyebrow?.setFontStyle(FontStyle.REGULARBODYLARGE.toString())
                model.headline?.setFontStyle(FontStyle.TITLEXLARGE.toString())
                model.body?.setFontStyle(FontStyle.REGULARBODYLARGE.toString())
            } else if (model.style?.uppercase() == Style.XXLARGE.toString()) {
                model.eyebrow?.setFontStyle(FontStyle.REGULARBODYLARGE.toString())
                model.headline?.setFontStyle(FontStyle.TITLE2XLARGE.toString())
                model.body?.setFontStyle(FontStyle.REGULARBODYLARGE.toString())
            } else if (model.style?.uppercase() == Style.LARGE.toString()) {
                model.eyebrow?.setFontStyle(FontStyle.REGULARBODYSMALL.toString())
                model.headline?.setFontStyle(FontStyle.BOLDTITLELARGE.toString())
                model.body?.setFontStyle(FontStyle.REGULARBODYSMALL.toString())
            } else if (model.style?.uppercase() == Style.MEDIUM.toString()) {
                model.eyebrow?.setFontStyle(FontStyle.BOLDBODYSMALL.toString())
                model.headline?.setFontStyle(FontStyle.BOLDTITLEMEDIUM.toString())
                model.body?.setFontStyle(FontStyle.BOLDBODYSMALL.toString())
            } else if (model.style?.uppercase() == Style.SMALL.toString()) {
                model.eyebrow?.setFontStyle(FontStyle.BOLDBODYSMALL.toString())
                model.headline?.setFontStyle(FontStyle.REGULARTITLELARGE.toString())
                model.body?.setFontStyle(FontStyle.BOLDBODYSMALL.toString())
            }
        }

       // Any alignment other than CENTER, null included, gives left gravity.
       when (model.alignment) {
            Alignment.CENTER ->  container.gravity = Gravity.CENTER
            else -> container.gravity = Gravity.LEFT
        }

        // Runs after the font style is chosen so each label sees it. A null child model leaves its
        // label as it was.
        model.eyebrow?.let { eyebrow.applyStyle(it) }
        model.headline?.let { headline.applyStyle(it) }
        model.body?.let { body.applyStyle(it) }
        ViewHelper.removeFirstViewTopPadding(container)
    }
}
