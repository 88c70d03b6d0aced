/*
 * Builds a LinearLayout molecule with an image, a two-link molecule and four labels taken from its
 * own layout resource, then styles those children from its model. The constructors call initView,
 * which inflates the layout and stores the child references that applyStyle later uses. applyStyle
 * applies the common styles to the molecule itself first, then styles each child whose sub-model
 * is present. Null sub-models leave their child untouched rather than reset.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.ListDeviceComplexLinkSmallMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class ListDeviceComplexLinkSmallMoleculeView : LinearLayout,
    StyleApplier<ListDeviceComplexLinkSmallMoleculeModel> {

    /**
     * These references come from initView's lookups; a reference stays null if its id is absent
     * from the layout, and the null-safe calls in applyStyle then do nothing.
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

    override fun applyStyle(model: ListDeviceComplexLinkSmallMoleculeModel) {
        applyCommonStyles(model)
        model.eyebrow?.let { eyebrowModel ->
            firstEyebrow?.let { this.firstEyebrow?.applyStyle(eyebrowModel) }
        }
        model.headline?.let { headlineModel ->
            secondHeadline?.let { this.secondHeadline?.applyStyle(headlineModel) }
        }

        // The model's body goes to bodyOne and bodyTwo goes to bodyTwo; each call needs both the
        // sub-model and the child to be non-null.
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
        // Inflating with this as root adds the layout's views as children of this LinearLayout
        // before the lookups run.
        View.inflate(context, R.layout.list_device_complex_link_small_molecule_layout, this)
        image = this.findViewById(R.id.image)
        link = this.findViewById(R.id.link)
        firstEyebrow = this.findViewById(R.id.firstEyebrow)
        secondHeadline = this.findViewById(R.id.secondHeadline)
        bodyOne = this.findViewById(R.id.bodyOne)
        bodyTwo = this.findViewById(R.id.bodyTwo)
    }
}
