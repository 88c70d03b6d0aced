/*
 * Combines a HeadlineBodyMoleculeView and a ToggleAtomView, inflated from one layout, and takes
 * part in form validation as a FormView. Each constructor calls the open initView, which by
 * default inflates and binds both children. A subclass that overrides it must do that work itself,
 * or the children stay null. applyStyle applies the shared styles and then passes each sub-model
 * that is present to its child. A validator assigned to this view is forwarded to the toggle.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.HeadlineBodyToggleMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class HeadlineBodyToggleMoleculeView<M: HeadlineBodyToggleMoleculeModel> : LinearLayout, StyleApplier<M>,
    FormView {
    private var fieldKey: String? = null
    /**
     * The accessor JVM names are renamed to avoid clashing with the explicit getHeadlineBody() and
     * getToggle() functions.
     */
    @get:JvmName("headlineBodyValue") @set:JvmName("headlineBodyValue")
    var headlineBody: HeadlineBodyMoleculeView? = null
    @get:JvmName("toggleValue") @set:JvmName("toggleValue")
    var toggle: ToggleAtomView? = null
    /**
     * The setter forwards the validator to the toggle only at the moment of assignment, so the
     * toggle must already be bound; the constructors bind it before any caller can set this.
     */
    override var atomicFormValidator: AtomicFormValidator? = null
        set(value) {
            field = value
            toggle?.atomicFormValidator = value
        }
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
     * This method configure the headline title and message label
     * @param context
     */
    fun configureHeadline(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.headline_body_toggle_molecule_layout, this, true)
        // Binding has to follow inflation because the ids only exist once the layout has been
        // added to this view.
        init()
    }

    fun getHeadlineBody(): HeadlineBodyMoleculeView? {
        return headlineBody
    }

    fun getToggle(): ToggleAtomView? {
        return toggle
    }

    override fun applyStyle(model: M) {
        applyCommonStyles(model)
        // A null sub-model leaves that child exactly as it was inflated, because the child's
        // applyStyle is never called for it.
        model.headlineBody?.let { headlineBody?.applyStyle(it) }
        model.toggle?.let { toggle?.applyStyle(it) }
    }

    private fun init() {
        this.headlineBody = findViewById<HeadlineBodyMoleculeView>(R.id.headlineBody)
        this.toggle = findViewById<ToggleAtomView>(R.id.toggleAtom)
    }

    open fun initView(context: Context) {
        configureHeadline(context)
    }
}
