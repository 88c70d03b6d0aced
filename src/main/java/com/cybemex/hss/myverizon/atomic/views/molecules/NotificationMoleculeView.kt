/*
 * Inflates the notification layout once at construction, keeps references to its logo image,
 * headline and body labels, small button, close button and inner RelativeLayout, then styles them
 * from a NotificationMoleculeModel in applyStyle. Every constructor runs initView, so these
 * references are set before applyStyle can be called. A part whose model field is null keeps its
 * inflated look. The background colour goes on the inner layout rather than on this view itself.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.NotificationMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ButtonAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.ImageAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView

open class NotificationMoleculeView : LinearLayout, StyleApplier<NotificationMoleculeModel> {

    var headline_label: LabelAtomView? = null
    var body_label: LabelAtomView? = null
    var tiny_button: ButtonAtomView? = null
    var close_button: NotificationCloseButtonMoleculeView? = null
    var verizonUpImage:ImageAtomView?=null
    var parentLayout: RelativeLayout? = null
    /**
     * Read once per instance from resources; property initializers run after the super
     * constructor, so context is already usable here.
     */
    private val defaultBackgroundColor =
        ContextCompat.getColor(context, R.color.vds_color_palette_green26)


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
     * Attaches the inflated children to this view and caches them by id; an id absent from the
     * layout leaves its field null, which applyStyle tolerates through safe calls.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.notification_molecule_layout, this)
        verizonUpImage = findViewById(R.id.verizonUpImage)
        headline_label = findViewById(R.id.headline_label)
        body_label = findViewById(R.id.body_label)
        tiny_button = findViewById(R.id.tiny_button)
        close_button = findViewById(R.id.close_button)
        parentLayout =  findViewById(R.id.parentLayout)
    }

    override fun applyStyle(model: NotificationMoleculeModel) {

        applyCommonStyles(this, model)

        model.verizonUpImageLogo?.let {
            verizonUpImage?.applyStyle(it)
        }

        model.headline?.let {
            headline_label?.applyStyle(it)
        }

        model.body?.let {
            body_label?.applyStyle(it)
        }

        model.button?.let {
            tiny_button?.applyStyle(it)
        }

        model.closeButton?.let {
            close_button?.applyStyle(it)
        }

        // The colour lookup passes defaultBackgroundColor as the fallback for the model's
        // background colour, and it runs even when the model sets no other part.
        parentLayout?.let {
            val color = Utils.getColor(context, model.commonPropModel.backgroundColor,defaultBackgroundColor)
            it.setBackgroundColor(color)
        }
    }
}
