package com.pelvatix.neon

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** The texts of the Compose screens of the run (unmerged semantics nodes), as StartProgram prints them. */
fun HostRun.composeTexts(): List<String> = nodes().map { it.text() }

/** Waits for the Compose screens to show all the given texts (each the whole text of a node). */
fun HostRun.composeShowing(vararg wanted: String): List<String> =
    runCatching { waitFor { composeTexts().takeIf { it.containsAll(wanted.toList()) } } }
        .getOrElse { error("${wanted.toList()} not reached; Compose shows ${composeTexts()}") }

/** Clicks the Compose node (or its clickable parent) whose text is [text], once it shows. */
fun HostRun.composeTap(text: String) {
    composeShowing(text)
    var n: SemanticsNode? = nodes().first { it.text() == text }
    while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
    n!!.config[SemanticsActions.OnClick].action!!.invoke()
}

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
private fun HostRun.nodes(): List<SemanticsNode> = windows().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
    .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

/** The main window and the windows opened over it since (dialogs, bottom sheets). */
private fun HostRun.windows(): List<View> {
    val all = android.view.WindowManagerGlobal.getInstance().let { g -> g.viewRootNames.map { g.getRootView(it) } }
    return listOf(main.window.decorView) + all.drop(all.indexOf(main.window.decorView) + 1).filter { it.isAttachedToWindow }
}

private fun views(v: View): List<View> =
    if (v.visibility != View.VISIBLE) emptyList() else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

private fun SemanticsNode.text(): String = listOfNotNull(
    config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
    config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
).joinToString(" ").trim()
