package com.accessibility.node.finder

import android.view.accessibility.AccessibilityNodeInfo

/**
 * Finds nodes in the window that [rootProvider] gives (usually the active window of an
 * accessibility service) and acts on them.
 */
class NodeFinder(private val rootProvider: () -> AccessibilityNodeInfo?) {

    /** The action that clicks the first node with a given view id. */
    fun clickFirstMatchingNodeByViewID(): ViewIdAction = ViewIdAction { viewId ->
        val node = rootProvider()?.findAccessibilityNodeInfosByViewId(viewId)?.firstOrNull()
        node?.performAction(AccessibilityNodeInfo.ACTION_CLICK) ?: false
    }
}

/**
 * An action on the node with the given view id; returns whether it was performed.
 */
fun interface ViewIdAction {
    fun onDisableRequested(viewId: String): Boolean
}
