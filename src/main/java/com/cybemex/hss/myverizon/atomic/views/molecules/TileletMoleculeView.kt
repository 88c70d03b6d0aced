/*
 * Draws a tappable tile with a headline, a body and an arrow icon. Each constructor inflates
 * tilelet_layout into this view and then calls init to bind the four child views, so they are
 * ready before applyStyle runs. applyStyle can switch to a gray background with black text, then
 * applies each present sub-model to its view. A click publishes the model's action.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.TileletMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.molecules.vds.TileletIconView

class TileletMoleculeView : LinearLayout, StyleApplier<TileletMoleculeModel> {

    /**
     * All four are bound by init after inflation and are used only through safe calls.
     */
    private var container: ConstraintLayout? = null
    private var headline: LabelAtomView? = null
    private var body: LabelAtomView? = null
    private var arrow: TileletIconView? = null

    constructor(context: Context) : super(context) {
        initView(
            context = context
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(
            context = context
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(
            context = context
        )
    }

    // Gets resources inside layout into corresponding variables
    private fun init() {
        headline = findViewById(R.id.headline)
        body = findViewById(R.id.body)
        arrow = findViewById(R.id.caretImg)
        container = findViewById(R.id.container)
    }


    override fun applyStyle(model: TileletMoleculeModel) {
        this.applyCommonStyles(model)

        // An exact, case-sensitive match on "gray"; any other value, or null, keeps the layout's
        // own background.
        if (model.color == "gray") {
            container?.background = ContextCompat.getDrawable(context, R.drawable.round_corners_background_gray)
            var drawable = ContextCompat.getDrawable(context, R.drawable.right_arrow)
            drawable?.let {
                DrawableCompat.setTint(DrawableCompat.wrap(it), ContextCompat.getColor(context, R.color.black))
            }
            // The text colour is written into the label models before they are applied below, so
            // the labels render black, and the models keep that colour afterwards.
            model?.body?.setTextColor("black")
            model?.headline?.setTextColor("black")
        }

        // Each sub-model is optional; a missing one leaves its view as it already was.
        model.headline?.let { headline?.applyStyle(model = it) }
        model.body?.let { body?.applyStyle(model = it) }
        model.arrow?.let { arrow?.applyStyle(model = it) }

        // The action is read once here, and a click sends it with the clicked view rather than
        // with the whole model.
        val action = model.action
        this.setOnClickListener { clickedView ->
            ViewHelper.updateLiveData(context, ClickLiveDataObject(clickedView, action))
        }
    }


    /**
     * Inflates with attachToRoot true, so the layout's root becomes a child of this view; init
     * must come after it so its lookups can find the children.
     */
    private fun initView(context: Context) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.tilelet_layout, this, true)
        init()
    }
}
