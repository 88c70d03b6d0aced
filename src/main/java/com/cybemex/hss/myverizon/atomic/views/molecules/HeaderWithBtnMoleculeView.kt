/*
 * Builds a header from an inflated layout holding a title label, a message label, a divider line
 * and a two-button row, then styles each of them from a HeaderWithBtnMoleculeModel. Every
 * constructor inflates the layout and looks up the four children before any styling, so applyStyle
 * only works on views that are already bound. applyStyle first applies the common styles, then
 * hands each model part to its child, skipping a part when either the model field or the child
 * view is null.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderWithBtnMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

@Deprecated(message = "HeaderMoleculeModel/HeaderMoleculeView No longer used")
open class HeaderWithBtnMoleculeView : LinearLayout,StyleApplier<HeaderWithBtnMoleculeModel> {

    /**
     * Set only by init from the inflated layout, and stays null if the layout has no view with
     * that id.
     */
    var title: LabelAtomView? = null
        private set
    var message: LabelAtomView? = null
        private set
    var divider: LineAtomView? = null
        private set
    var btnViewContainer: TwoButtonMoleculeView? = null
        private set

    constructor(context: Context) : super(context) {
        configureHeader(context)
    }

    override fun applyStyle(model: HeaderWithBtnMoleculeModel) {
        applyCommonStyles(model)

        // Title
        if (model?.standardHeader?.headline != null && title != null) {
            // The headline and body both come from standardHeader: the headline styles the title
            // and the body styles the message.
            title?.applyStyle(model.standardHeader?.headline!!)
        }

        // Message
        if (model?.standardHeader?.body != null && message != null) {
            message?.applyStyle(model.standardHeader?.body!!)
        }

        // For Button
        if (model?.buttonsViewContainer != null && btnViewContainer != null) {
            btnViewContainer?.applyStyle(model.buttonsViewContainer!!)
        }

        // for Line
        if (model?.line != null && divider != null) {
            divider?.applyStyle(model.line!!)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureHeader(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureHeader(context)
    }

    private fun configureHeader(context: Context?) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls in init can reach them.
        inflater.inflate(R.layout.header_with_btn_molecule_layout, this, true)
        init()
    }

    private fun init() {
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        divider = findViewById(R.id.line_divider)
        btnViewContainer = findViewById(R.id.twoButtonView)
    }
}
