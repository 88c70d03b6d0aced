/*
 * Shows a title label, a message label and a divider line inflated from a layout, filled either
 * from plain strings or from a HeaderMoleculeModel. Every constructor inflates the layout through
 * configureHeader and then looks up the three views. The setters and applyStyle skip any view that
 * is still null. Missing text, or a missing part of the model, hides the matching label.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView

/**
 * A molecule view that holds header title and subtitle and optional line below them
 */
@Deprecated("No longer used, use HeaderMoleculeContainerView")
open class HeaderMoleculeView : LinearLayout, StyleApplier<HeaderMoleculeModel> {

    internal var message: LabelAtomView? = null
    internal var title: LabelAtomView? = null
    /**
     * [LineAtomView] view
     */
    var divider: LineAtomView? = null

    fun getMessage(): LabelAtomView? {
        return message
    }

    fun setMessage(message: LabelAtomView?) {
        this.message = message
    }

    fun getTitle(): LabelAtomView? {
        return title
    }

    fun setTitle(title: LabelAtomView?) {
        this.title = title
    }

    /**
     * Unlike setTitle, non-empty text does not make the label visible again, so a message hidden
     * by earlier empty text stays GONE. Only the empty string counts as empty; " " is set as text.
     */
    fun setMessage(text: String) {
        if (message != null) {
            if (!TextUtils.isEmpty(text)) {
                message!!.text = text
            } else {
                message!!.visibility = View.GONE
            }
        }
    }

    /**
     * Only the empty string hides the title. Whitespace such as " " makes it visible and is shown
     * as text.
     */
    fun setTitle(text: String) {
        if (title != null) {
            if (!TextUtils.isEmpty(text)) {
                title!!.visibility = View.VISIBLE
                title!!.text = text
            } else {
                title!!.visibility = View.GONE
            }
        }
    }

    /**
     * A null headline or body hides that label, while a null line leaves the divider as inflated.
     * Common styles are applied before the child views are styled.
     */
    override fun applyStyle(model: HeaderMoleculeModel) {
        applyCommonStyles(model)
        model.let { headerMoleculeModel ->
            model.headline?.let { labelAtomModel ->
                title?.applyStyle(labelAtomModel)
            } ?: title?.run {
                visibility = View.GONE
            }

            model.body?.let { labelAtomModel ->
                message?.applyStyle(labelAtomModel)
            } ?: message?.run {
                visibility = View.GONE
            }

            headerMoleculeModel.line?.let { lineAtomModel ->
                divider?.applyStyle(lineAtomModel)
            }
        }
    }

    /**
     * Inflating with attachToRoot set to true makes the layout's views children of this view,
     * which initTitleNMessage then searches by id.
     */
    private fun configureHeader(context: Context) {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate( R.layout.header_molecule_layout, this, true)
        initTitleNMessage()
    }

    /**
     * initializes the title, message and divider views
     */
    private fun initTitleNMessage() {
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        divider = findViewById(R.id.line_divider)
    }


    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * The attrs are accepted but not read; configureHeader is the only step.
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        configureHeader(context)
    }
}
