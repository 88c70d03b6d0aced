/*
 * A constraint layout that inflates a badge-image, headline-body-link layout and styles it from a
 * model. Every constructor calls initView, which inflates the binding, gives the link a 16dp top
 * margin and centers the headline vertically. applyStyle then styles the image, hiding it when the
 * model has none, and styles the headline-body-link part. The link and headline fields are found
 * by id in the inflated layout.
 */
package com.pelvatix.fintech.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvatix.fintech.atomic.models.molecules.FTBadgeImageHBWithLinkMoleculeModel
import com.pelvatix.mvm.ftatomic.R
import com.pelvatix.mvm.ftatomic.databinding.FtBadgeimageHbLinkBinding
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class FTBadgeImageHBWithLinkMoleculeView : ConstraintLayout,
    StyleApplier<FTBadgeImageHBWithLinkMoleculeModel> {
    var link :LabelAtomView? = null
    var headline :LabelAtomView? = null
    /**
     * Set in initView, which every constructor calls, so applyStyle can rely on it.
     */
    private lateinit var  _binding : FtBadgeimageHbLinkBinding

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

    fun initView(context: Context) {
        // Passing this with true attaches the inflated layout as this view's content.
        _binding = FtBadgeimageHbLinkBinding.inflate(LayoutInflater.from(context), this, true)
        link = findViewById(R.id.link)
        headline = findViewById(R.id.headline)

        // Only the top margin changes, to 16dp in pixels; the cast needs the link's params to
        // support margins.
        val layoutParams = link!!.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            Utils.convertDIPToPixels(context, 16f).toInt(),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
        // Assigning the params back makes the link pick up the new margin.
        link!!.layoutParams = layoutParams

        // This cast needs the headline to sit inside a LinearLayout.
        val params = headline!!.layoutParams as LinearLayout.LayoutParams
        params.gravity = Gravity.CENTER_VERTICAL
        headline!!.layoutParams = params
    }

    override fun applyStyle(model: FTBadgeImageHBWithLinkMoleculeModel) {
        applyCommonStyles(model)
        model.image?.let {
            _binding.image.applyStyle(it)
        }?: run{
            // With no image model the image is set to GONE, so it takes no space.
            _binding.image.visibility = GONE
        }

        model.headlineBodyLink?.let {
            _binding.headlineBodyLink.applyStyle(it)
            // Vertical centering is applied again after the headline-body-link view is styled.
            val params = headline!!.layoutParams as LinearLayout.LayoutParams
            params.gravity = Gravity.CENTER_VERTICAL
            headline!!.layoutParams = params
        }
    }
}
