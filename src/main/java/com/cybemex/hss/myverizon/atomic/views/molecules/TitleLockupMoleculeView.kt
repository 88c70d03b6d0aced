/*
 * Renders a stacked eyebrow, title and subtitle from a TitleLockupMoleculeModel. Every constructor
 * inflates the layout and caches the three LabelAtomView children, the parent container and the
 * eyebrow and title layout params, and applyStyle then drives all styling. applyStyle first writes
 * defaults into the model itself: a subtitle text color from subtitleType, and missing font styles
 * from the title font style or the lockup style. Only after that does each label style itself from
 * its part of the model, so those steps must stay ahead of the label applyStyle calls. Margins,
 * gravity and surface colors are then set on the cached views, and the margins are keyed off the
 * title font style that setStyle may have just filled in.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.FontStyle
import com.cybemex.hss.myverizon.atomic.models.TitleLockupSubTitleType
import com.cybemex.hss.myverizon.atomic.models.molecules.TitleLockupMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import java.util.Locale

open class TitleLockupMoleculeView : LinearLayout, StyleApplier<TitleLockupMoleculeModel> {
    /**
     * Set only by applyStyle. setSurface reads it, so calling setSurface before any applyStyle
     * would throw on an uninitialized lateinit.
     */
    private lateinit var model: TitleLockupMoleculeModel

    var title: LabelAtomView? = null
        private set
    var eyebrow: LabelAtomView? = null
        private set
    var subtitle: LabelAtomView? = null
        private set
    /**
     * Container looked up by id in the inflated layout, not this view. Alignment and background
     * are applied to it.
     */
    private lateinit var parent: LinearLayout
    /**
     * These are the live layout param objects of the eyebrow and title views, so setmargin changes
     * margins in place.
     */
    private lateinit var eyebrowLp: LinearLayout.LayoutParams
    private lateinit var titleLp: LinearLayout.LayoutParams

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    override fun applyStyle(model: TitleLockupMoleculeModel) {
        this.model = model
        // The shared extension is applied before the lockup-specific steps, which may then
        // override what it set.
        applyCommonStyles(model)
        applySubtitleType(model)
        applyAlignment(model)
        // Must run before the label applyStyle calls below so that defaulted font styles reach the
        // labels. It must also run before setmargin, which returns early when the title has no
        // font style.
        setStyle(model)
        model.eyebrow?.let { eyebrow?.applyStyle(it) }
        model.title?.let { title?.applyStyle(it) }
        model.subtitle?.let { subtitle?.applyStyle(it) }
        setmargin(model)
        // Runs last so that text colors set by the labels or by subtitleType are not overwritten.
        setSurface(model.inverted)
    }

    private fun applyAlignment(model: TitleLockupMoleculeModel) {
        // Only the exact lowercase string "center" centers the content. Null or any other value
        // falls back to left gravity on the container and on all three labels.
        if (model.alignment == "center") {
            parent.gravity = Gravity.CENTER
            eyebrow?.gravity = Gravity.CENTER
            title?.gravity = Gravity.CENTER
            subtitle?.gravity = Gravity.CENTER
        } else {
            parent.gravity = Gravity.LEFT
            eyebrow?.gravity = Gravity.LEFT
            title?.gravity = Gravity.LEFT
            subtitle?.gravity = Gravity.LEFT
        }
    }

    private fun applySubtitleType(model: TitleLockupMoleculeModel) {
        // The value is uppercased with Locale.US before it is compared, so "primary" and "Primary"
        // both match. Any other value, or null, leaves the subtitle color untouched.
        when (model.subtitleType?.uppercase(Locale.US)) {
            TitleLockupSubTitleType.PRIMARY.toString() -> {
                // Writes into the model, not the view. A non-null textColor here also makes
                // setSurface skip the default color for the subtitle.
                model.subtitle?.textColor = context.resources.getString(R.string.black)
            }
            TitleLockupSubTitleType.SECONDARY.toString() -> {
                model.subtitle?.textColor = context.resources.getString(R.string.coolGray12)
            }
        }
    }

    private fun init() {

        parent = findViewById(R.id.titleLockUpParent)
        eyebrow = findViewById(R.id.eyebrow)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)

        // The non-null cast throws if the layout lacks an eyebrow or title view with this id. It
        // also requires the views to carry LinearLayout params.
        eyebrowLp = eyebrow?.layoutParams as LayoutParams
        titleLp = title?.layoutParams as LayoutParams
    }


    private fun initView(context: Context) {
        val mInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is attached to this view, so its ids are found by the findViewById calls in
        // init, which must run after this.
        mInflater.inflate(R.layout.title_lockup_molecule_layout, this, true)

        init()
    }

    // Fills in default font styles for labels that have none, based on the title's font style or the lockup style.
    private fun setStyle(model: TitleLockupMoleculeModel) {

        // The title's own font style, uppercased, takes priority. The lockup style is used only
        // when the title or its font style is null. For example, with no title font style and
        // style "large", the title gets BOLDTITLELARGE and the eyebrow and subtitle get
        // REGULARBODYLARGE. A title style such as "boldTitleMedium" matches the medium branch and
        // keeps its own value.
        when (model.title?.fontStyle?.uppercase() ?: model.style) {
            "small", "BOLDTITLESMALL", "REGULARTITLESMAll" -> {
                // Each assignment fills only a null field, so font styles given explicitly in the
                // model always win.
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDTITLESMALL.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            "medium", "BOLDTITLEMEDIUM", "REGULARTITLEMEDIUM" -> {
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDTITLEMEDIUM.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARBODYSMALL.toString()
            }
            "large", "BOLDTITLELARGE", "REGULARTITLELARGE" -> {
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDTITLELARGE.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARBODYLARGE.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARBODYLARGE.toString()
            }
            "xlarge", "BOLDTITLEXLARGE", "REGULARTITLEXLARGE" -> {
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDTITLEXLARGE.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARTITLEMEDIUM.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARTITLEMEDIUM.toString()
            }
            "xxlarge", "BOLDTITLE2XLARGE", "REGULARTITLE2XLARGE" -> {
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDTITLE2XLARGE.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARBODYLARGE.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARBODYLARGE.toString()
            }
            "BOLDFEATURESMALL", "featureSmall", "REGULARFEATURESMALL" -> {
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDFEATURESMALL.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARTITLELARGE.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARTITLELARGE.toString()
            }
            "featureMedium", "BOLDFEATUREMEDUIM", "EGULARFEATUREMEDUIM" -> {
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDFEATUREMEDIUM.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARTITLELARGE.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARTITLELARGE.toString()
            }
            "featureXSmall", "REGULARFEATUREXSMALL", "BOLDFEATUREXSMALL" -> {
                if (model.title?.fontStyle == null)
                    model.title?.fontStyle = FontStyle.BOLDFEATUREXSMALL.toString()
                if (model.eyebrow?.fontStyle == null)
                    model.eyebrow?.fontStyle = FontStyle.REGULARBODYLARGE.toString()
                if (model.subtitle?.fontStyle == null)
                    model.subtitle?.fontStyle = FontStyle.REGULARBODYLARGE.toString()
            }
            else -> {}
        }
    }

    private fun setSurface(inverted: Boolean) {
        val primaryColor: Int
        val backgroundColor: Int

        if (inverted) {
            primaryColor = ContextCompat.getColor(context, R.color.white)

            // Holds a color resource id, not a resolved color, and is passed as such to
            // Utils.getColor.
            backgroundColor = R.color.black
        } else {
            primaryColor = ContextCompat.getColor(context, R.color.black)

            backgroundColor = R.color.white
        }

        // The background is painted only when the model supplies a background color. Otherwise the
        // layout's own background stays.
        model.commonPropModel.backgroundColor?.let { bgColor ->
            Utils.getColor(context, bgColor, backgroundColor)
            parent.setBackgroundColor(Utils.getColor(context, bgColor, backgroundColor))
        }


        // The inverted surface gives white text and the normal surface black text, but only for
        // labels whose model has no explicit textColor.
        if (model.title?.textColor == null) title?.setTextColor(primaryColor)
        if (model.eyebrow?.textColor == null) eyebrow?.setTextColor(primaryColor)
        if (model.subtitle?.textColor == null) subtitle?.setTextColor(primaryColor)


    }


    private fun setmargin(model: TitleLockupMoleculeModel) {

        // With no title font style there is nothing to key on, so the margins from the layout stay
        // as they are.
        val fontStyle = model.title?.fontStyle?.uppercase() ?: return

        // These are substring checks on the uppercased style, so both the BOLD and REGULAR
        // variants match. For example, BOLDTITLE2XLARGE gives a 12 px bottom margin below the
        // eyebrow and 16 px below the title. The values are raw pixels passed to setMargins.
        when {

            fontStyle.contains("TITLESMALL") || fontStyle.contains("TITLEMEDIUM") || fontStyle.contains("TITLELARGE") -> {
                eyebrowLp.setMargins(0, 0, 0, 8)
                titleLp.setMargins(0, 0, 0, 8)
            }
            fontStyle.contains("TITLEXLARGE") -> {
                eyebrowLp.setMargins(0, 0, 0, 12)
                titleLp.setMargins(0, 0, 0, 12)
            }

            fontStyle.contains("TITLE2XLARGE") || fontStyle.contains("FEATUREXSMALL") || fontStyle.contains("FEATURESMALL") -> {
                eyebrowLp.setMargins(0, 0, 0, 12)
                titleLp.setMargins(0, 0, 0, 16)
            }
            fontStyle.contains("FEATUREMEDIUM") || fontStyle.contains("FEATUREMEDUIM") -> {
                if(model.subtitle?.fontStyle.toString().contains("BODYLARGE")){
                    eyebrowLp.setMargins(0, 0, 0, 12)
                    titleLp.setMargins(0, 0, 0, 24)
                }

                // After this branch the eyebrow's bottom margin is 16 px and the title's is 24 px.
                eyebrowLp.setMargins(0, 0, 0, 16)
                titleLp.setMargins(0, 0, 0, 24)
            }
        }
    }
}
