/*
 * Inflates a layout holding a headline label and a body label into this LinearLayout and styles
 * both from a HeadlineBodyMoleculeModel. Every constructor inflates and binds the labels by id, so
 * they exist before applyStyle is called. applyStyle applies the shared styles, then writes
 * default font styles into the model according to its style string, and only then hands the
 * headline and body sub-models to the labels, so the defaults reach them. The defaults are stored
 * on the model object itself, so they stay on it after this call.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.HeadLineBodyStyle
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import java.util.Locale

open class HeadlineBodyMoleculeView : LinearLayout, StyleApplier<HeadlineBodyMoleculeModel> {
    /**
     * The JVM accessor names are changed to bodyValue and titleValue because the default getBody
     * and getTitle signatures would clash with the explicit getBody() and getTitle() functions
     * declared below.
     */
    @get:JvmName("bodyValue") @set:JvmName("bodyValue")
    var body: LabelAtomView? = null
    @get:JvmName("titleValue") @set:JvmName("titleValue")
    var title: LabelAtomView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * The order matters: applyHeaderStyle must fill in font styles on the sub-models before they
     * are passed to the labels, or the labels would be styled without those defaults.
     */
    override fun applyStyle(model: HeadlineBodyMoleculeModel) {
       applyCommonStyles(model)
        applyHeaderStyle(model)
        model.headline?.let { title?.applyStyle(it) }
        model.body?.let { body?.applyStyle(it) }
    }
    private fun applyHeaderStyle(model: HeadlineBodyMoleculeModel) {
        // The style string is upper-cased with Locale.US before it is compared with each enum's
        // string form, so the match ignores case; a null or unmatched style falls through to the
        // final else branch, which gives H2 for the headline and B2 for the body.
        if(model.style?.uppercase(Locale.US) == HeadLineBodyStyle.LANDINGHEADER.toString()){
            if(model.headline?.fontStyle == null && model.headline?.fontName ==null){
                model.headline?.fontStyle = FontStyle.H1.toString()
            }
            if(model.body?.fontStyle == null && model.headline?.fontName == null){
                model.body?.fontStyle = FontStyle.B2.toString()
            }
        }else if(model.style?.uppercase(Locale.US) == HeadLineBodyStyle.ITEM.toString()){
            // In this branch and the ones after it, a font style already present on the model is
            // kept, and only a null one is replaced; the ITEM and ITEMHEADER branches also set the
            // body's top margin to zero.
            if(model.headline?.fontStyle == null){
                model.headline?.fontStyle = FontStyle.REGULARTITLESMALL.toString()
            }
            if(model.body?.fontStyle == null){
                model.body?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            (body?.layoutParams as LinearLayout.LayoutParams).topMargin = 0
        }else if(model.style?.uppercase(Locale.US) == HeadLineBodyStyle.ITEMHEADER.toString()){
            if(model.headline?.fontStyle == null){
                model.headline?.fontStyle = FontStyle.H3.toString()
            }
            if(model.body?.fontStyle == null){
                model.body?.fontStyle = FontStyle.B2.toString()
            }
            (body?.layoutParams as LinearLayout.LayoutParams).topMargin = 0
        }else{
            if(model.headline?.fontStyle == null){
                model.headline?.fontStyle = FontStyle.H2.toString()
            }
            if(model.body?.fontStyle == null){
                model.body?.fontStyle = FontStyle.B2.toString()
            }
        }
    }
    /**
     * This method configure the headline title and message label
     * @param context
     */
    private fun configureHeadline(context: Context?)
    {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this with attachToRoot true adds the inflated children directly to this view,
        // and init() has to run afterwards because findViewById only searches children that
        // already exist.
        inflater.inflate(R.layout.headline_body_molecule_layout, this, true)
        init()
    }

    /**
     * Accessor for the title view
     */
    fun getTitle() :LabelAtomView? {
        return title
    }

    /**
     * Accessor for the body view
     */
    fun getBody() :LabelAtomView? {
        return body
    }

    private fun init()
    {
        // findViewById returns null when the layout lacks the id, which is why both fields are
        // nullable and every use goes through a safe call.
        title = findViewById<LabelAtomView>(R.id.title)
        body = findViewById<LabelAtomView>(R.id.message)
    }
    private fun initView(context: Context) {
        configureHeadline(context)
    }
}
