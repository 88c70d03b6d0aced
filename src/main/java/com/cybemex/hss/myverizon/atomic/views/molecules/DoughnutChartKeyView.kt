/*
 * Shows one legend entry for a doughnut chart: a coloured square beside a title and a message.
 * Every constructor inflates the layout and caches the three views. applyStyle then fills them
 * from a SectionListModel and changes only the parts whose model value is non-null.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionListModel
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class DoughnutChartKeyView : RelativeLayout,
    StyleApplier<SectionListModel> {

    private var shapeTitle: LabelAtomView? = null
    private var shapeMessage: LabelAtomView? = null
    private var squareView : View? = null

    constructor(context: Context) : super(context) {
        setView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setView(context)
    }

    /**
     * Has to run after inflation. Before that, findViewById finds nothing and the fields stay
     * null.
     */
    private fun initResources() {

        shapeTitle =
            this.findViewById<LabelAtomView>(R.id.shapeTitle)
        shapeMessage =
            this.findViewById<LabelAtomView>(R.id.shapeMessage)
        squareView = this.findViewById<View>(R.id.squareView)

    }


    private fun setView(context: Context) {
        val layoutInfalator = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInfalator.inflate(R.layout.doughnut_chart_key_layout, this, true)
        initResources()
    }

    /**
     * When the title or message model is null, that label is not touched and keeps whatever the
     * layout gave it.
     */
    override fun applyStyle(model: SectionListModel) {
        val titleModel = model.label
        if (titleModel != null) {
            shapeTitle?.applyStyle(titleModel)
        }
        val messageModel = model.message
        if (messageModel != null) {
            shapeMessage?.applyStyle(messageModel)
        }
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // for strings it cannot parse. The parsed colour sets the fill of the square's background
        // drawable.
        model.color?.let {
            (squareView?.background as GradientDrawable).setColor(
                Color.parseColor(
                    it
                ))
        }
    }
}
