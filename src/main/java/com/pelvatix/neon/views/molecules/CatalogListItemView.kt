/*
 * Shows one catalog product from a CatalogListItemModel. Each constructor inflates the layout
 * binding into this frame, and applyStyle then passes the model's sub-models to the bound child
 * views. For each optional part, the child is styled only when its getter returns a value, and the
 * same getter sets the view to VISIBLE or GONE. A view reused for another model therefore hides
 * what that model lacks. Card and price card backgrounds change only when the model gives a color.
 */
package com.pelvatix.neon.views.molecules

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cybemex.hss.myverizon.atomic.models.molecules.UnOrderedListMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.molecules.UnOrderedListMoleculeView
import com.pelvatix.neon.databinding.CatalogListItemViewBinding
import com.pelvatix.neon.models.molecules.CatalogListItemModel

/**
 * A product of the subscription catalog: name and description, price card (tag, price, monthly
 * line, note), a "recommended" highlight, the list of features, a details link and the buy button.
 * Parts the model leaves out are hidden.
 */
open class CatalogListItemView : FrameLayout, StyleApplier<CatalogListItemModel> {

    /**
     * Set by initView in every constructor, so it is ready before applyStyle runs. Inflating with
     * attachToRoot true adds the layout as a child of this frame.
     */
    private lateinit var binding: CatalogListItemViewBinding

    constructor(context: Context) : super(context) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context) }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { initView(context) }

    private fun initView(context: Context) {
        binding = CatalogListItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The cast of productDescription below names a generic type argument that can't be checked at
     * run time, so only the raw view class is checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun applyStyle(model: CatalogListItemModel) {
        applyCommonStyles(model)
        with(binding) {
            model.getHeadlineBody()?.let { headlineBody.applyStyle(it) }
            headlineBody.visibility = if (model.getHeadlineBody() != null) VISIBLE else GONE

            model.getPriceCardTag()?.let { priceCardTag.applyStyle(it) }
            priceCardTag.visibility = if (model.getPriceCardTag() != null) VISIBLE else GONE

            // The price label has no visibility line, so it keeps whatever visibility the layout
            // or an earlier call left.
            model.getPriceLabel()?.let { priceLabel.applyStyle(it) }
            model.getPriceBottomLabel()?.let { priceBottomLabel.applyStyle(it) }
            priceBottomLabel.visibility = if (model.getPriceBottomLabel() != null) VISIBLE else GONE

            model.getMoLineLabel()?.let { moLineLabel.applyStyle(it) }
            // The whole container around the monthly line is shown or hidden, not just the label.
            moLineLabelContainer.visibility = if (model.getMoLineLabel() != null) VISIBLE else GONE

            model.getRecommended()?.let { highlightLabel.applyStyle(it) }
            highlightContainer.visibility = if (model.getRecommended() != null) VISIBLE else GONE

            model.getProductDescription()?.let {
                (productDescription as UnOrderedListMoleculeView<UnOrderedListMoleculeModel>).applyStyle(it)
            }
            productDescription.visibility = if (model.getProductDescription() != null) VISIBLE else GONE

            model.getDetailLink()?.let { detailLink.applyStyle(it) }
            detailLink.visibility = if (model.getDetailLink() != null) VISIBLE else GONE

            model.getButton()?.let { button.applyStyle(it) }
            button.visibility = if (model.getButton() != null) VISIBLE else GONE

            // A missing color leaves the previous background in place rather than resetting it to
            // white. Color.WHITE is only passed on to Utils.getColor.
            model.getCardColor()?.let { cardContainer.setBackgroundColor(Utils.getColor(context, it, Color.WHITE)) }
            model.getCostCardColor()?.let { priceCardContainer.setBackgroundColor(Utils.getColor(context, it, Color.WHITE)) }
        }
    }
}
