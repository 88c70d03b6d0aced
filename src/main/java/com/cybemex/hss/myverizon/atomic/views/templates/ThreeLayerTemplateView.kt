/*
 * Lays out a page in three regions (header, middle and footer) inside a scroll view, and puts each
 * region's model into its own scroll slot unless the model marks that region as anchored, in which
 * case that slot is hidden. applyStyle must run first: it stores the model that the redraw methods
 * read, resets the form validator and runs the parent style pass. initFormValidator registers the
 * scrolling regions with the validator and installs callbacks, so a change to a form action group
 * or field redraws only the regions holding it. The slot views are looked up once, in the
 * constructors.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerTemplateModel
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer

open class ThreeLayerTemplateView : ThreeLayerStyleTemplateView<ThreeLayerTemplateModel> {

    /**
     * Set only by applyStyle; reDrawTemplate and reDrawTemplateItem read it, so calling them
     * before applyStyle throws UninitializedPropertyAccessException.
     */
    lateinit var model: ThreeLayerTemplateModel

    /**
     * Each constructor runs initTemplate after the superclass constructor, so the lookups see
     * whatever view tree exists at that point.
     */
    constructor(context: Context) : super(context) {
        initTemplate(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTemplate(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTemplate(context)
    }

    /**
     * The setters are private, so only initTemplate assigns these slots; each stays null if its id
     * is missing from the tree.
     */
    var scrollView: ScrollView? = null
        private set
    var scrollContainer: LinearLayout? = null
        private set
    var scrollHeader: LinearLayout? = null
        private set
    var scrollMiddle: LinearLayout? = null
        private set
    var scrollFooter: LinearLayout? = null
        private set

    var templateContainer: RelativeLayout? = null
        private set

    private fun initTemplate(context: Context) {
        scrollView = findViewById(R.id.scrollView)
        scrollContainer = findViewById(R.id.scrollContainer)
        scrollHeader = findViewById(R.id.scrollHeader)
        scrollMiddle = findViewById(R.id.scrollMiddle)
        scrollFooter = findViewById(R.id.scrollFooter)

        templateContainer = findViewById(R.id.threeLayerTemplateContainer)
    }

    override fun getLayout(): Int {
        return R.layout.three_layer_template_view
    }

    /**
     * The model is stored before anything else, so redraws triggered during the style pass can
     * read it, and the old validator is reset before the parent pass runs.
     */
    override fun applyStyle(model: ThreeLayerTemplateModel) {
        this.model = model

        resetFormValidator()
        super.applyStyle(model)

        // The two anchor flags pick one of four cases; an anchored region's scroll slot is set to
        // GONE instead of being filled. For example, anchorHeader = true and anchorFooter = false
        // hides scrollHeader and fills the middle and footer slots.
        if (model.anchorHeader && model.anchorFooter) { // Header and footer are fixed.
            scrollHeader?.visibility = View.GONE
            scrollFooter?.visibility = View.GONE
            if (model.middleMolecule != null && scrollMiddle != null) {
                addViewRuntime(model.middleMolecule!!, scrollMiddle!!)
            }

        } else if (model.anchorHeader && !model.anchorFooter) { // Header is fixed. Footer is not fixed.
            scrollHeader?.visibility = View.GONE
            if (model.middleMolecule != null && scrollMiddle != null) {
                addViewRuntime(model.middleMolecule!!, scrollMiddle!!)
            }
            if (model.footer != null && scrollFooter != null) {
                addViewRuntime(model.footer!!, scrollFooter!!)
            }

        } else if (!model.anchorHeader && model.anchorFooter) { // Header is not fixed. Footer is fixed.
            scrollFooter?.visibility = View.GONE
            if (model.middleMolecule != null && scrollMiddle != null) {
                addViewRuntime(model.middleMolecule!!, scrollMiddle!!)
            }
            if (model.header != null && scrollHeader != null) {
                addViewRuntime(model.header!!, scrollHeader!!)
            }

        } else { // Neither is fixed.
            if (model.header != null && scrollHeader != null) {
                addViewRuntime(model.header!!, scrollHeader!!)
            }
            if (model.footer != null && scrollFooter != null) {
                addViewRuntime(model.footer!!, scrollFooter!!)
            }
            if (model.middleMolecule != null && scrollMiddle != null) {
                addViewRuntime(model.middleMolecule!!, scrollMiddle!!)
            }
        }
    }

    /**
     * An anchored footer goes through checkAnchorFooterForFormUpdate; otherwise the footer is
     * rebuilt only if its slot already holds a child, so a slot that applyStyle left empty stays
     * empty.
     */
    internal fun redrawFooter(model: ThreeLayerTemplateModel) {
        if (model.anchorFooter) {
            checkAnchorFooterForFormUpdate(model)
        } else if (scrollFooter != null && scrollFooter?.getChildAt(0) != null) {
            addViewRuntime(model.footer!! , scrollFooter!!)
        }
    }

    /**
     * The middle region has no anchor flag, so only the existing-child check decides whether it is
     * rebuilt.
     */
    internal fun redrawMiddle(model: ThreeLayerTemplateModel) {
        if (scrollMiddle != null && scrollMiddle?.getChildAt(0) != null) {
            addViewRuntime(model.middleMolecule!!, scrollMiddle!!)
        }
    }

    /**
     * Same rule as redrawFooter, applied to the header and its anchorHeader flag.
     */
    internal fun redrawHeader(model: ThreeLayerTemplateModel) {
        if (model.anchorHeader) {
            checkAnchorHeaderForFormUpdate(model)
        } else if (scrollHeader != null && scrollHeader?.getChildAt(0) != null) {
            addViewRuntime(model.header!! , scrollHeader!!)
        }
    }

    /**
     * Empty body: calls to this method have no effect in this template.
     */
    override fun scrollToPostion(position: Int) {
    }

    /**
     * Positions 0, 1 and 2 map to header, middle and footer, and any other value does nothing.
     * Unlike the redraw methods, this ignores the anchor flags and the existing-child check and
     * skips only a null region.
     */
    override fun reDrawTemplateItem(position: Int) {
        when (position) {
            0 -> {
                // header
                model.header?.let {
                    addViewRuntime(it, scrollHeader!!)
                }
            }
            1 -> {
                // middle component
                model.middleMolecule?.let {
                    addViewRuntime(it, scrollMiddle!!)
                }
            }
            2 -> {
                // footer component
                model.footer?.let {
                    addViewRuntime(it, scrollFooter!!)
                }
            }
        }
    }

    /**
     * Redraws all three regions and then revalidates. The local copy gives a stable value for the
     * null-safe call.
     */
    override fun reDrawTemplate() {
        redrawHeader(model)
        redrawMiddle(model)
        redrawFooter(model)

        val atomicFormValidator = atomicFormValidator
        atomicFormValidator?.validateFields()
    }


    /**
     * Anchored header and footer models are not registered here, but the middle model always is.
     */
    override fun initFormValidator(model: ThreeLayerTemplateModel) {
        super.initFormValidator(model)

        if (!model.anchorHeader) {
            registerModelWithFormValidator(model.header)
        }
        if (!model.anchorFooter) {
            registerModelWithFormValidator(model.footer)
        }
        registerModelWithFormValidator(model.middleMolecule)
        // The update callbacks and rules are installed only when a validator exists.
        atomicFormValidator?.let { formValidator ->
            formValidator.formActionUpdateAction = { groupName ->
                groupName?.let {
                    // A region is redrawn once for each of its actions whose groupName matches, so
                    // a header with two actions in group "a" is redrawn twice when "a" changes.
                    if (model.header is FormActionContainer)
                        for (action in (model.header as FormActionContainer).action) {
                            if (action != null && action.groupName == groupName) {
                                redrawHeader(model)
                            }
                        }
                    if (model.middleMolecule is FormActionContainer)
                        for (action in (model.middleMolecule as FormActionContainer).action) {
                            if (action != null && action.groupName == groupName) {
                                redrawMiddle(model)
                            }
                        }
                    if (model.footer is FormActionContainer)
                        for (action in (model.footer as FormActionContainer).action) {
                            if (action != null && action.groupName == groupName) {
                                redrawFooter(model)
                            }
                        }
                }
            }

            // Same pattern as the action callback, matching each region's fields by fieldKey and
            // redrawing the regions that contain a match.
            formValidator.formFieldUpdateAction = { fieldKey ->
                fieldKey?.let {
                    if (model.header is FormFieldContainer)
                        for (field in (model.header as FormFieldContainer).fields) {
                            if (field != null && field.fieldKey == fieldKey) {
                                redrawHeader(model)
                            }
                        }
                    if (model.middleMolecule is FormFieldContainer)
                        for (field in (model.middleMolecule as FormFieldContainer).fields) {
                            if (field != null && field.fieldKey == fieldKey) {
                                redrawMiddle(model)
                            }
                        }
                    if (model.footer is FormFieldContainer)
                        for (field in (model.footer as FormFieldContainer).fields) {
                            if (field != null && field.fieldKey == fieldKey) {
                                redrawFooter(model)
                            }
                        }
                }
            }

            // Rules are copied only when the model provides a list; the validateFields call after
            // it computes the form's starting state.
            if (model.formRuleModelList != null) {
                formValidator.formRules = model.formRuleModelList!!
            }
            formValidator.validateFields()
        }
    }
}
