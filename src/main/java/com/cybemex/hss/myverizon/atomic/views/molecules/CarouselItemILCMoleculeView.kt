/*
 * Shows one carousel card inflated from carousel_item_ilc_molecule_layout, with a label, image,
 * banner and caret link, all filled from a CarouselItemILCMoleculeModel. Each constructor inflates
 * the layout into this view and looks up the child views by id. applyStyle then styles each child
 * whose part of the model is present, shares height between the card body and the banner by
 * weight, and turns the inner container into a single focusable and clickable unit. A tap on that
 * container publishes the caret link's action, and the caret link itself is hidden from
 * accessibility.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.CarouselItemILCMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.architectureComponents.ClickLiveDataObject
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

class CarouselItemILCMoleculeView : LinearLayout, StyleApplier<CarouselItemILCMoleculeModel> {
    var label: LabelAtomView? = null
        private set
    var banner: LabelAtomView? = null
        private set
    var container: LinearLayout? = null
        private set
    var image: ImageAtomView? = null
        private set
    var caretLink: CaretLinkMoleculeView? = null
        private set
    var relativeContainer : RelativeLayout ?=  null
        private set

    constructor(context: Context) : super(context) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        configureView(context)
    }

    private fun configureView(context: Context) {
        val layoutInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the layout's root its child, and init can then find the
        // children by id.
        layoutInflater.inflate(R.layout.carousel_item_ilc_molecule_layout, this, true)
        init()
    }

    private fun init() {
        label = findViewById(R.id.label)
        banner = findViewById(R.id.banner)
        container = findViewById(R.id.linearContainer)
        relativeContainer = findViewById(R.id.relativeContainer)
        image = findViewById(R.id.image)
        caretLink = findViewById(R.id.caretLink)
    }

    override fun applyStyle(model: CarouselItemILCMoleculeModel) {
        applyCommonStyles(model)

        container?.apply {
            isFocusable = true
            // The container is given a content description built from the label, caret link title
            // and banner, so screen readers read the whole card as one item.
            addContentDescriptionToContainer(model = model, relativeLayout = this)
            setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        }
        model.label?.let {
            label?.applyStyle(it);
        }
        model.image?.let {
            image?.applyStyle(it);
        }
        // Nothing is applied to the banner view when the model has no banner.
        model.banner?.let {
            banner.apply {
                this?.applyStyle(it)
                this?.visibility=View.VISIBLE
            }
        }?:run {banner?.visibility=View.INVISIBLE
        }

        relativeContainer?.let {
            // With zero height and weight 0.85 for the card body and 0.15 for the banner, the
            // parent shares its height between them in that ratio.
            addheightToViews(0.85f, it)
            it.setBackgroundColor(
                Utils.getColor(
                    it.context,
                    model.commonPropModel.backgroundColor,
                    ContextCompat.getColor(it.context, R.color.vds_color_palette_white)
                )
            )
        }

        banner?.let {
            addheightToViews(0.15f, it)
        }
        model.caretLink?.let {

            // Descendants are hidden from accessibility because the container's description
            // already includes the caret link title, which would otherwise be read twice.
            caretLink?.applyStyle(it).apply {
                caretLink?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            };

        }

        container?.setOnClickListener {
            // The action comes from the caret link model and is null when the card has no caret
            // link.
            ViewHelper.updateLiveData(context, ClickLiveDataObject(this, model.caretLink?.action))
        }
    }

    fun addContentDescriptionToContainer(model: CarouselItemILCMoleculeModel, relativeLayout: LinearLayout){
        // Each missing part becomes a single space, so a label of "Save", no caret link and a
        // banner of "New" give "Save" + " " + " " + " " + "New", which is "Save   New" with three
        // spaces.
        val contentDescriptionString =   StringBuilder()
            .append(returnEmptyTextIfNull(model.label?.text)).append(" ")
            .append(returnEmptyTextIfNull(model.caretLink?.title)).append(" ")
            .append(returnEmptyTextIfNull(model.banner?.text))
            .toString()
        relativeLayout.contentDescription = contentDescriptionString

        }

    fun returnEmptyTextIfNull(text: String?):String{
        // Returns a single space, not an empty string, when text is null.
        return text?:" "
    }
    fun addheightToViews(weight:Float,view: View){
        val layParams= LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layParams.apply {
            // Zero height makes the weight alone set the view's share of the parent's height.
            this.height =0
            this.weight = weight
        }
        view.layoutParams = layParams
    }
}
