/*
 * Builds a section header that hosts one optional child molecule, created by name through
 * ViewHelper inside headerContainer, with a separator line styled by the shared header base logic.
 * initView inflates the layout and caches the two containers and the line, so applyStyle depends
 * on it having run first. applyStyle hands the form validator down to a child that is itself a
 * FormView. It silences the header containers for accessibility when there is no child, or when
 * the child is a label with blank text.
 */
package com.cybemex.hss.myverizon.atomic.views.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.molecules.SectionHeaderMoleculeModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class SectionHeaderMoleculeView : HeaderBaseMoleculeView<SectionHeaderMoleculeModel>, FormView {

    constructor(context: Context) : super(context) { initView() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView() }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView() }

    /**
     * Outer wrapper found in the layout; here it is used only as a target for accessibility
     * silencing.
     */
    private var headerContainerParent: LinearLayout? = null
    var headerContainer: LinearLayout? = null
    var line: LineAtomView? = null
    var view: View? = null
    /**
     * Must be set before applyStyle to reach the child, because it is copied to the child only at
     * that moment; a later assignment does not update the child.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    override fun applyStyle(model: SectionHeaderMoleculeModel) {
        applyCommonStyles(this, model)

        // Check if molecule is present
        val moleculeModel = model.molecule
        if (moleculeModel != null) {
            // When no view comes back, the child steps are skipped, but the header base styling
            // below still runs.
            view = ViewHelper.getView(moleculeModel.moleculeName, context)
            view?.let {
                // headerContainer is non-null only after initView found R.id.headerContainer;
                // otherwise this throws.
                headerContainer!!.addView(it)
                if (it is FormView) (it as FormView).atomicFormValidator = atomicFormValidator
                ViewHelper.applyStyles(it, moleculeModel)

                val labelAtomView = view as? LabelAtomView
                labelAtomView?.let { labelAtomView ->
                    val labelText = labelAtomView.text
                    // A blank label leaves nothing to announce
                    if (labelText != null && labelText.isBlank()) {
                        // Example: a label child with text " " silences both the outer and the
                        // inner container, while a null text leaves both announced.
                        ignoreViewForAccessibility(headerContainerParent)
                        ignoreViewForAccessibility(headerContainer)
                    }
                }
            }
        }
        // Runs whether or not a child was added, so the line and common header styling are applied
        // in every case; the !! again rely on initView.
        headerBaseViewStyle(model, headerContainer!!, line!!)

        // Custom accessibility cases
        if(model.molecule == null) {
            // With no child only the outer container is silenced; headerContainer keeps its
            // default accessibility behaviour.
            ignoreViewForAccessibility(headerContainerParent)
        }
    }

    /**
     * Does nothing for a null view. It replaces any delegate already on the view, and because the
     * override skips the super call, the view counts as important yet gets no populated node info.
     */
    private fun ignoreViewForAccessibility(view: View?) {
        view?.let {
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setAccessibilityDelegate(it, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    v: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Leaves the node info unpopulated so nothing is announced for this view
                }
            })
        }
    }

    private fun initView() {
        orientation = VERTICAL
        // Full width with height wrapping content, until a parent assigns its own params.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // attachToRoot true adds the layout's views to this vertical LinearLayout, so the
        // findViewById calls below search those children.
        LayoutInflater.from(context)
            .inflate(R.layout.section_header_molecule_layout, this, true).apply {
                headerContainer = findViewById(R.id.headerContainer)
                headerContainerParent = findViewById(R.id.header_container)
                line = findViewById(R.id.headerLine)
            }
    }
}
