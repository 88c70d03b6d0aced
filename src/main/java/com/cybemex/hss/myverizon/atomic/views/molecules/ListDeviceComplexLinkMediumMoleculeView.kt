/*
 * Builds a LinearLayout molecule from a fixed layout that holds an image, a two-link molecule and
 * four labels, and styles each child from the matching part of its model. Every constructor calls
 * initView, so the child references are set before applyStyle can run. applyStyle applies the
 * common styles to the whole view first, then passes each non-null sub-model to its child. A
 * section the model leaves null is skipped, so a reused view keeps its earlier styling there.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkMediumMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class ListDeviceComplexLinkMediumMoleculeView : LinearLayout,
    StyleApplier<ListDeviceComplexLinkMediumMoleculeModel> {

    /**
     * initView fills these child references; each stays null when the inflated layout has no
     * matching id, and applyStyle then skips that child.
     */
    var image: ImageAtomView? = null
    var link: TwoLinkMoleculeView? = null
    var firstEyebrow: LabelAtomView? = null
    var secondHeadline: LabelAtomView? = null
    var bodyOne: LabelAtomView? = null
    var bodyTwo: LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    override fun applyStyle(model: ListDeviceComplexLinkMediumMoleculeModel) {
        applyCommonStyles(model)
        // The model's eyebrow goes to firstEyebrow and its headline to secondHeadline; a null
        // sub-model or a missing child leads to no call.
        model.eyebrow?.let { eyebrowModel ->
            firstEyebrow?.let { this.firstEyebrow?.applyStyle(eyebrowModel) }
        }
        model.headline?.let { headlineModel ->
            secondHeadline?.let { this.secondHeadline?.applyStyle(headlineModel) }
        }

        model.body?.let { bodyModel ->
            bodyOne?.let { this.bodyOne?.applyStyle(bodyModel) }
        }

        model.bodyTwo?.let { bodyTwoModel ->
            bodyTwo?.let { this.bodyTwo?.applyStyle(bodyTwoModel) }
        }

        model.link?.let { This ->
            link?.applyStyle(This)
        }
        model.image?.let { This ->
            image?.applyStyle(This)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Passing this as root attaches the layout's children directly to this view, so the
        // findViewById lookups below can reach them.
        View.inflate(context, R.layout.list_device_complex_link_medium_molecule_layout, this)
        image = this.findViewById(R.id.image)
        link = this.findViewById(R.id.link)
        firstEyebrow = this.findViewById(R.id.firstEyebrow)
        secondHeadline = this.findViewById(R.id.secondHeadline)
        bodyOne = this.findViewById(R.id.bodyOne)
        bodyTwo = this.findViewById(R.id.bodyTwo)
    }
}
