/*
 * Inflates a layout with two label views and styles them as a tooltip's title and body from a
 * model. Each constructor calls initView, which inflates dialog_infotip into this LinearLayout and
 * looks up title and body; applyStyle relies on that having run. applyStyle stores the model, then
 * gives each label a LabelAtomModel with the model's text and a fixed font style. If the layout
 * lacks either id, that label stays null and is skipped.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.pelvatix.fintech.atomic.models.atoms.InfotipAtomModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.LabelAtomModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class InfotipAtomView : LinearLayout, StyleApplier<InfotipAtomModel> {

    var infotipAtomModel: InfotipAtomModel? = null
    var title: LabelAtomView? = null
    var body: LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    fun initView(context: Context) {
        View.inflate(context, R.layout.dialog_infotip, this)
        title = findViewById(R.id.title)
        body = findViewById(R.id.body)
    }

    override fun applyStyle(model: InfotipAtomModel) {
        this.infotipAtomModel = model

        title?.apply {
            // The title always uses the bold font style and the body the regular one, whatever the
            // model holds.
            val labelAtomModel = LabelAtomModel(text = model.tooltipTitleText, fontStyle = "BoldTitleMedium")
            applyStyle(labelAtomModel)
        }

        body?.apply {
            val labelAtomModel = LabelAtomModel(text = model.tooltipContentText, fontStyle = "RegularBodyLarge")
            applyStyle(labelAtomModel)
        }

    }
}
