/*
 * A toggle that, when its model sets ignoreToggle, stops flipping itself and instead runs either
 * the model's actionModel or its alternateActionModel, chosen by the current state. For touch,
 * applyStyle swaps the checked-change listener for ftToggleOnTouchListener, and the companion
 * handler fires the action on ACTION_UP. For accessibility, performClick under touch exploration
 * runs executeCustomAction and skips the base click, so the checked state stays put. On API 30 and
 * above the node's state description is refreshed each time accessibility info is built. The
 * context is cast to AtomicMainActivity, so the view must be hosted there.
 */
package com.pelvatix.fintech.atomic.views.atoms

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import com.pelvatix.fintech.atomic.commands.actioncommands.ActionWrapper
import com.pelvatix.fintech.atomic.models.atoms.FTToggleAtomModel
import com.pelvatix.fintech.atomic.ui.activities.AtomicMainActivity
import com.cybemex.hss.myverizon.atomic.models.atoms.ToggleAtomModel
import com.cybemex.hss.myverizon.atomic.views.atoms.ToggleAtomView
import timber.log.Timber

open class FTToggleAtomView : ToggleAtomView {

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    override fun applyStyle(model: ToggleAtomModel) {
        super.applyStyle(model)
        // The toggle does not switch itself; touches only run the configured actions
        if (model is FTToggleAtomModel && model.ignoreToggle == true) {
            // Clearing the checked-change listener keeps the base class from reacting to state
            // changes while actions are handled here.
            setOnCheckedChangeListener(null)
            setOnTouchListener(ftToggleOnTouchListener)
        }
    }
    /**
     * There is one listener per view, created with this view and code 0, and it is reused each
     * time applyStyle installs it.
     */
    val ftToggleOnTouchListener: View.OnTouchListener = TouchListener(this@FTToggleAtomView, 0)

    private fun handleToggleTouch(event: MotionEvent?): Boolean {
        // Returning true on ACTION_DOWN claims the gesture so ACTION_UP arrives, and a consuming
        // touch listener keeps onTouchEvent from toggling the switch. Any other action, such as
        // MOVE or CANCEL, returns false.
        return when(event?.action){
            MotionEvent.ACTION_DOWN ->{
                // do nothing
                true
            }
            MotionEvent.ACTION_UP -> {
                // A state of true runs alternateActionModel; a false or null state runs
                // actionModel.
                if (model?.state == true) {
                    (context as AtomicMainActivity).executeAction(
                        ActionWrapper(
                            model?.alternateActionModel
                        )
                    )
                } else {
                    (context as AtomicMainActivity).executeAction(
                        ActionWrapper(
                            model?.actionModel
                        )
                    )
                }
                true
            }
            else -> {false}
        }
    }
    private fun executeCustomAction() {
        // Any exception, for example a failed cast when the context is not AtomicMainActivity, is
        // logged and swallowed, so the click still reports as handled.
        try {
            if (model?.state == true) {
                // Toggle is currently on: run the alternate action
                (context as AtomicMainActivity).executeAction(
                    ActionWrapper(
                        model?.alternateActionModel
                    )
                )
            } else {
                // Toggle is currently off: run the main action
                (context as AtomicMainActivity).executeAction(
                    ActionWrapper(
                        model?.actionModel
                    )
                )
            }
        } catch (e: Exception) {
            Timber.e("cannot Execute the custom action")
        }
    }

    override fun performClick(): Boolean {
        val ftModel = model as? FTToggleAtomModel
        // Both conditions are required; with ignoreToggle off, or with touch exploration disabled,
        // the base click toggles normally.
        if (ftModel?.ignoreToggle == true && isTalkBackEnabled()) {
            executeCustomAction()
            // Do not change view checked state
            return true
        }
        return super.performClick()
    }

    private fun isTalkBackEnabled(): Boolean {
        // Touch exploration is the mode screen readers such as TalkBack switch on; a missing
        // manager counts as disabled.
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return accessibilityManager?.isEnabled == true && accessibilityManager.isTouchExplorationEnabled
    }
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // stateDescription exists only from API 30 (R), and it is set from the base class's
        // content description for the current checked value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            stateDescription = this.getContentDescription(this.isChecked)
        }
    }

    companion object {
        /** TouchListener 0: touches run the configured actions instead of toggling. */
        @JvmStatic
        fun onToggleTouch(view: FTToggleAtomView, v: View?, event: MotionEvent?): Boolean {
            // The touch target v is ignored; the event is handled against the view passed in.
            return view.handleToggleTouch(event)
        }
    }
}
