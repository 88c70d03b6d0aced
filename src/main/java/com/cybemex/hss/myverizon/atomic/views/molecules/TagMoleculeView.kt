/*
 * Shows one tag. The constructors inflate tag_molecule_layout and bind its label, and applyStyle
 * styles both the view and the label from the model, then makes the whole view clickable. A click
 * publishes a ClickLiveDataObject that carries this view and the full model through
 * ViewHelper.updateLiveData.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TagMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class TagMoleculeView : LinearLayout, StyleApplier<TagMoleculeModel> {


    /**
     * Bound in initView; if the layout has no labelText child it stays null, and applyStyle then
     * leaves the label alone.
     */
    var labelText: LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    //Initializes the view
    private fun initView(context: Context) {

        inflate(context, R.layout.tag_molecule_layout, this)
        labelText = findViewById(R.id.labelText)


    }

    //Applies style to the view based on the provided model.
    override fun applyStyle(model: TagMoleculeModel) {
        this.applyCommonStyles(model)

        // With no text in the model, the label keeps whatever it showed before.
        model.text?.also {

            labelText?.run {
                applyStyle(it)
            }
        }

        // The listener is replaced on every applyStyle call, so a reused view reports only the
        // latest model.
        setOnClickListener {
            ViewHelper.updateLiveData(context, ClickLiveDataObject(this, model))
        }
    }

}
