/*
 * Base view for templates with a header and footer: it inflates a layout supplied by the subclass
 * into itself and keeps the containers with ids header and footer. applyStyle applies the common
 * styles, registers the anchored header and footer models with a validator created on first use,
 * then builds their views through ViewHelper into those containers. Built FormViews share that
 * validator, and they are registered with lifecycleOwner when it is set beforehand. Requests go to
 * containerDelegate, and the lifecycle callbacks only log.
 */
package com.cybemex.hss.myverizon.atomic.views.templates

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.cybemex.hss.myverizon.atomic.R
import com.cybemex.hss.myverizon.atomic.models.atoms.ActionModel
import com.cybemex.hss.myverizon.atomic.models.base.BaseModel
import com.cybemex.hss.myverizon.atomic.models.templates.ThreeLayerStyleTemplateModel
import com.cybemex.hss.myverizon.atomic.utils.applyCommonStyles
import com.cybemex.hss.myverizon.atomic.views.PermissionHelper
import com.cybemex.hss.myverizon.atomic.views.StyleApplier
import com.cybemex.hss.myverizon.atomic.views.ViewHelper
import com.cybemex.hss.myverizon.atomic.views.validation.AtomicFormValidator
import com.cybemex.hss.myverizon.atomic.views.validation.FormAccessibilityFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormActionContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormFieldContainer
import com.cybemex.hss.myverizon.atomic.views.validation.FormView

abstract class ThreeLayerStyleTemplateView<M : ThreeLayerStyleTemplateModel> : LinearLayout,
    StyleApplier<M>, LifecycleObserver, TemplateDelegate {
    /**
     * Looked up in init; they stay null when the inflated layout has no view with that id.
     */
    var header: LinearLayout? = null
    var footer: LinearLayout? = null
    /**
     * Called from the constructor of this abstract class before subclass property initializers
     * run, so overrides must not read subclass fields.
     */
    abstract fun getLayout(): Int

    companion object {
        private var TAG: String? = ThreeLayerStyleTemplateView::class.java.canonicalName
    }

    var atomicFormValidator: AtomicFormValidator? = null
    /**
     * Created on first read and cached; after resetFormValidator the next read builds a new
     * instance, while views wired earlier keep the old one.
     */
    override val formValidator get() = atomicFormValidator ?: AtomicFormValidator().apply {
        atomicFormValidator = this
    }

    override val containerDelegate: ContainerDelegate?
        get() = atomicContainerDelegate
    var atomicContainerDelegate: ContainerDelegate? = null
    override val permissionHelper: PermissionHelper?
        get() = atomicPermissionHelper
    var atomicPermissionHelper: PermissionHelper? = null
    /**
     * Read only when addViewRuntime builds views; views built while this is null are never
     * registered for lifecycle events.
     */
    var lifecycleOwner: LifecycleOwner? = null


    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * attachToRoot is true, so the inflated views become children of this LinearLayout before
     * header and footer are searched for.
     */
    fun init() {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(getLayout(), this, true)
        header = findViewById(R.id.header)
        footer = findViewById(R.id.footer)
    }

    fun resetFormValidator() {
        atomicFormValidator = null
    }

    override fun applyStyle(model: M) {
        applyCommonStyles(model)

        // Fields are registered before the header and footer views are built, and those views are
        // wired to the same validator.
        initFormValidator(model)

        // When anchorHeader is false or the model has no header, the header container is left as
        // the layout defines it.
        if (model.anchorHeader) {
            model.header?.apply {
                header?.run {
                    addViewRuntime(this@apply, this)
                }
            }
        }
        // Anchor footer at bottom of screen if anchor footer is true
        if (model.anchorFooter) {
            model.footer?.apply {
                footer?.run {
                    addViewRuntime(this@apply, this)
                }
            }
        }
    }

    open fun initFormValidator(model: M) {
        if (model.anchorHeader) {
            registerModelWithFormValidator(model.header)
        }
        if (model.anchorFooter) {
            registerModelWithFormValidator(model.footer)
        }
    }

    /**
     * Clearing the parent makes repeated calls replace the views instead of stacking them; if
     * ViewHelper returns no view for moleculeName, the parent is left empty but visible.
     */
    fun addViewRuntime(model: BaseModel, parent: LinearLayout) {
        parent.removeAllViews()
        parent.visibility = View.VISIBLE
        ViewHelper.getView(model.moleculeName, context)?.run {
            parent.addView(this)
            (this as? FormView)?.atomicFormValidator = formValidator
            ViewHelper.applyStyles(this, model)
            lifecycleOwner?.lifecycle?.let {
                ViewHelper.registerLifeCyclerObserverViews(this, it)
            }
        }
    }

    override fun reDrawTemplate() {}

    override fun reDrawTemplateItem(index: Int) {
        super.reDrawTemplateItem(index)
    }

    override fun executeRequest(action: ActionModel, callback: (Result) -> Unit) {
        // When atomicContainerDelegate is null, nothing runs and the callback is never invoked.
        containerDelegate?.executeRequest(action, callback)
    }

    /**
     * Rebuilds only a header that was built earlier; model.header must then be non-null, or the !!
     * throws NullPointerException.
     */
    fun checkAnchorHeaderForFormUpdate(model: M) {
        if (header?.getChildAt(0) != null) {
            addViewRuntime(model.header!!, header!!)
        }
    }

    /**
     * Same rule as for the header: footer is rebuilt only if it already has a child, and
     * model.footer must be non-null.
     */
    fun checkAnchorFooterForFormUpdate(model: M) {
        if (footer?.getChildAt(0) != null) {
            addViewRuntime(model.footer!!, footer!!)
        }
    }

    /**
     * If the model contains form fields or actions, registers them with the form validator.
     */
    fun registerModelWithFormValidator(model: BaseModel?) {
        (model as? FormFieldContainer)?.registerField(formValidator)
        (model as? FormActionContainer)?.registerAction(formValidator)
    }

    /**
     * Uses the same validator as registerModelWithFormValidator, creating it if needed.
     */
    fun registerModelWithAccessibilityFields(model: BaseModel?) {
        if (model is FormAccessibilityFieldContainer) {
            model.registerAccessibilityField(formValidator)
        }
    }

    /**
     * These handlers fire only after this view is added as an observer to a Lifecycle; subclasses
     * can override them.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        Log.d(TAG, "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        Log.d(TAG, "onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        Log.d(TAG, "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        Log.d(TAG, "onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        Log.d(TAG, "onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        Log.d(TAG, "onDestroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    open fun onAny() {
        Log.d(TAG, "onAny")
    }
}
