/*
 * Builds a banner row from a left image and two labels. initView inflates the layout into this
 * LinearLayout and caches its children by id. applyStyle then applies the model's shared styling
 * and each non-null sub-model to the matching child, leaving a child unchanged when its sub-model
 * is null.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.pelvatix.fintech.atomic.models.molecules.FtNotificationBannerMoleculeModel
import com.pelvatix.mvm.ftatomic.R
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class FTNotificationBannerMoleculeView : LinearLayout, StyleApplier<FtNotificationBannerMoleculeModel> {
    var verizonLeftImage: ImageAtomView? = null
    var body_label: LabelAtomView? = null
    var right_label: LabelAtomView? = null
    var parentLayout: LinearLayout? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: FtNotificationBannerMoleculeModel) {
        with(model){
            applyCommonStyles(model)
            // Inside with(model) the unqualified names resolve to the model's sub-models, so the
            // labelled this is needed to reach the view fields of the same name.
            verizonLeftImage?.let{
                this@FTNotificationBannerMoleculeView.verizonLeftImage?.applyStyle(it)
            }
            bodyLabel?.let{
                this@FTNotificationBannerMoleculeView.body_label?.applyStyle(it)
            }
            rightLabel?.let{
                this@FTNotificationBannerMoleculeView.right_label?.applyStyle(it)
            }
        }
    }

    private fun initView(context: Context) {
        // Inflating into this must come before the lookups below, which search only this view's
        // children; an id missing from the layout leaves its field null, and applyStyle then skips
        // it.
        inflate(context, R.layout.ft_notification_banner_molecule_layout,this)
        verizonLeftImage = findViewById(R.id.verizon_left_image)
        body_label=findViewById(R.id.body_label)
        right_label=findViewById(R.id.right_label)
        parentLayout=findViewById(R.id.parentLayout)
    }
}
