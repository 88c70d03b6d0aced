/*
 * Hosts one header molecule, created by name when applyStyle runs, plus an optional line, inside a
 * vertical layout inflated from XML. initView runs from every constructor and stores the
 * container, its parent and the line. applyStyle then builds the child, passes on the form
 * validator, styles the child and the line, applies common styles and sets the container's bottom
 * margin. Accessibility is set on the container's parent: it is hidden when the child is a label
 * with blank text, and given an empty node description when the model has no molecule.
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
import com.cybemex.hss.myverizon.atomic.models.molecules.HeaderMoleculeContainerModel
import com.cybemex.hss.myverizon.atomic.utils.Utils
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.atoms.LabelAtomView
import com.cybemex.hss.myverizon.atomic.views.atoms.LineAtomView
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

open class HeaderMoleculeContainerView : LinearLayout, StyleApplier<HeaderMoleculeContainerModel>, FormView {
    /**
     * Read only during applyStyle and handed to the child if it is a FormView, so setting it later
     * does not reach a child that already exists.
     */
    override var atomicFormValidator: AtomicFormValidator? = null

    var headerContainer: LinearLayout? = null
    private var headerContainerParent: LinearLayout? = null
    var line: LineAtomView? = null
    var view: View? = null

    override fun applyStyle(model: HeaderMoleculeContainerModel) {
        //// Add Header if available

        val molecule = model.molecule
        if (molecule != null) {
            // When getView yields null, nothing is added or styled for the header.
            view = ViewHelper.getView(molecule.moleculeName, context)
            view?.let {
                // The child is added without removing earlier ones, so each applyStyle call with a
                // molecule adds another header view.
                headerContainer?.addView(it)
                if (view is FormView) {
                    (view as FormView).atomicFormValidator = atomicFormValidator
                }
                // Blank text, for example whitespace only, marks both the container and its parent
                // as not important for accessibility, so screen readers skip the empty header.
                if (view is LabelAtomView) {
                    // If this ia Label View and the message is empty make the view not-accessible
                    (view as LabelAtomView).text?.let { text ->
                        if (text.isBlank()) {
                            headerContainer?.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                            headerContainerParent?.importantForAccessibility =
                                View.IMPORTANT_FOR_ACCESSIBILITY_NO
                        }
                    }
                }
                ViewHelper.applyStyles(view!!, molecule)
            }
        }

        //// Add Line if available
        val lineAtomModel = model.lineAtomModel
        if (lineAtomModel != null) {
            line?.applyStyle(lineAtomModel)
        }

        //// Apply common styles
        applyCommonStyles(model, model.moleculeName!!)

        // A null value counts as enabled, so margins apply unless useVerticalMargins is exactly
        // false. A bottomPadding of 16 is converted from DIP to pixels for the current density and
        // used as the container's bottom margin. The cast requires LinearLayout params on the
        // container.
        if (model.commonPropModel.useVerticalMargins != false) {
            model.commonPropModel.bottomPadding?.let {
                (headerContainer?.layoutParams as LinearLayout.LayoutParams).run {
                    bottomMargin = Utils.convertDIPToPixels(context, it).toInt()
                }
            }


        } else {
            (headerContainer?.layoutParams as LinearLayout.LayoutParams).run {
                // With vertical margins turned off, any earlier bottom margin on the container is
                // cleared.
                bottomMargin= 0
            }
        }

        // With no header molecule, the parent stays important for accessibility, but the
        // delegate's empty override skips the superclass population of the node info, so the node
        // carries no description.
        if(model.molecule==null){
            headerContainerParent?.let { headerContainerView->
                headerContainerView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                ViewCompat.setAccessibilityDelegate(headerContainerView, object : AccessibilityDelegateCompat(){
                    override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                        // Intentionally leaves the node info unpopulated
                    }
                })
            }
        }
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }


    /**
     * Called by every constructor. The three lookups here must happen before applyStyle, whose
     * safe calls otherwise do nothing.
     */
    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.header_molecule_container_layout, this, true)
        headerContainer = findViewById(R.id.headerContainer)
        headerContainerParent = findViewById(R.id.header_container)
        line = findViewById(R.id.headerLine)
        orientation = VERTICAL
    }
}
