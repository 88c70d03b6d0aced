package com.pelvatix.fintech.atomic.utils

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Sets an accessibility delegate on the View to provide a custom role description for accessibility services.
 *
 * This function allows you to override the default accessibility role of a View by setting a custom role description.
 * It uses the [ViewCompat.setAccessibilityDelegate] method to assign an [AccessibilityDelegateCompat] to the View.
 * The delegate modifies the [AccessibilityNodeInfoCompat] to include a custom role description and class name.
 *
 * @param role The custom role description to be applied to the View's accessibility information.
 *             The default value is "button".
 */
fun View.setAccessibilityRole(role: String = "button") {
    // A view holds one delegate, so this replaces any delegate set earlier, including one from
    // setCustomAccessibilityDescription.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        /**
         * Initializes the accessibility node info with a custom role description and class name.
         *
         * This method is called by accessibility services to initialize the [AccessibilityNodeInfo]
         * associated with the View. It calls the superclass method to perform the default initialization and
         * then modifies the [AccessibilityNodeInfoCompat] to include a custom role description and class name.
         *
         * @param host The View that the delegate is attached to.
         * @param info The [AccessibilityNodeInfoCompat] to be modified.
         */
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.roleDescription = role
            // The role string is also reported as the class name, so services that read the class
            // name see the custom role instead of the real widget class.
            info.className = role
        }
    })
}

/**
 * Sets an accessibility delegate on the View to provide a custom accessibility description.
 *
 * This function allows you to override the default accessibility description of a View by setting a custom description.
 * It uses the [ViewCompat.setAccessibilityDelegate] method to assign an [AccessibilityDelegateCompat] to the View.
 * The delegate modifies the [AccessibilityNodeInfoCompat] to include a custom description.
 *
 * @param text The custom description to be applied to the View's accessibility information.
 */
fun View.setCustomAccessibilityDescription(text: String) {
    // Replaces any existing delegate, including one installed by setAccessibilityRole; only the
    // last call's behaviour survives.
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        /**
         * Performs custom initialization of an accessibility node info.
         *
         * This method is called by accessibility services to initialize the [AccessibilityNodeInfo]
         * associated with the View. It calls the superclass method to perform the default initialization and
         * then modifies the [AccessibilityNodeInfoCompat] to include a custom description.
         *
         * @param v The View that the delegate is attached to.
         * @param info The [AccessibilityNodeInfoCompat] to be modified.
         */
        override fun onInitializeAccessibilityNodeInfo(
            v: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(v, info)
            // Runs after the default initialization, so this text overrides whatever text the view
            // would report itself.
            info.text = text
        }
    })
}

/**
 * Sets accessibility focus on the View.
 *
 * This function performs an accessibility action to give focus to the View and sends a
 * view-selected accessibility event for it.
 *
 * @return The View itself, allowing for method chaining.
 */
fun View.accessibilityFocus(): View {
    performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
    // The selected event is sent even if the focus action was not performed.
    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    return this
}

/**
 * Iterates through all children of a `ViewGroup`, including nested `ViewGroup`s,
 * and performs a specified action on each child.
 *
 * This extension function traverses a `ViewGroup`'s children, applying a given lambda function
 * (`forOneChild`) to each child view. If a child is itself a `ViewGroup`, the function will
 * recursively apply the lambda to all of its children as well.
 *
 * @param forOneChild A lambda function to be performed on each individual child `View`.
 * It receives a single `View` as input.
 *
 * @sample
 * // Example usage to set the visibility of all children to VISIBLE
 * val myLayout: ViewGroup = ...
 * myLayout.forAllChildren { view ->
 *     view.visibility = View.VISIBLE
 * }
 */
fun ViewGroup.forAllChildren(forOneChild: (View) -> Unit) {
    // The group itself is passed to the lambda before its children, so the root and every nested
    // ViewGroup are visited too, parents before children.
    forOneChild(this)
    for (i in 0 until childCount) {
        // Nested groups are not passed here directly; the recursive call visits them as its own
        // root, so each view is visited exactly once.
        getChildAt(i).let { child ->
            when (child) {
                is ViewGroup -> child.forAllChildren(forOneChild)
                else -> forOneChild(child)
            }
        }
    }
}

/**
 * Announces the text by sending [AccessibilityEvent] with TYPE_ANNOUNCEMENT type.
 * Nothing is sent when no accessibility manager is given.
 *
 * @param accessibilityManager
 * @param announcement
 */
fun announceAccessibilityEvent(
    accessibilityManager: AccessibilityManager?,
    announcement: String
) {
    // With a null manager the call does nothing and no event is built.
    accessibilityManager?.let { manager ->
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).apply {
            text.add(announcement)
        }
        manager.sendAccessibilityEvent(event)
    }
}
