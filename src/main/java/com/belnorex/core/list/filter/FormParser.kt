/*
 * Walks every window of an AssistStructure depth-first, naming input nodes and collecting (name,
 * node) pairs, AutofillField hint records and the first web domain seen. Text nodes that are not
 * inputs act as labels: the name matched from their text waits in pendingLabel until it is bound
 * to a neighbouring input in labelToNode. collectResults drives the walk, then adds fallbacks: a
 * password-type node with the input before it as username, and label-bound nodes whose name and
 * node are still unused. All state lives in the instance, so a second collectResults call walks
 * again into the same lists.
 */
package com.belnorex.core.list.filter

import android.app.assist.AssistStructure
import android.app.assist.AssistStructure.ViewNode
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.common.net.InternetDomainName
import com.belnorex.core.config.DetectionConfig
import com.belnorex.core.list.AutofillField
import java.util.Locale
import java.util.regex.Pattern

@RequiresApi(Build.VERSION_CODES.O)
class FormParser(
    private val structure: AssistStructure,
    detector: DetectionConfig,
    private val hintTerms: List<String>,
) {
    private val htmlDetector = HtmlFieldDetector(detector)
    private val results      = ArrayList<Pair<String, ViewNode>>()
    private val fieldInfos   = ArrayList<AutofillField>()
    private val labelToNode  = LinkedHashMap<String, ViewNode>()
    /**
     * Set from each label's text and cleared once bound, so a later label that matches nothing
     * clears an earlier match.
     */
    private var pendingLabel: String? = null
    /**
     * Once true it is never reset, which stops later unnamed inputs from being bound by the input
     * branch of visitNode.
     */
    private var labelPaired: Boolean? = null
    /**
     * Holds the last visited node, whether input or label.
     */
    private var pendingNode: ViewNode? = null
    /**
     * Holds input nodes only, in traversal order, for the password and preceding-username
     * fallbacks.
     */
    private val orderedNodes = ArrayList<ViewNode>()
    private var capturedDomain: String? = null

    private val customPatterns: List<Pair<String, Pattern>> = FieldPatterns.patterns(detector)
    private val knownNames: List<String> = FieldPatterns.patterns(detector).map { it.first }

    /**
     * Stays null until collectResults meets a node with a non-empty webDomain.
     */
    val webDomain: String? get() = capturedDomain
    val fieldInfos2: List<AutofillField> get() = fieldInfos

    @RequiresApi(Build.VERSION_CODES.O)
    private fun inferFieldName(node: ViewNode): String? {
        val fromHtml = if (node.htmlInfo?.tag.equals("input", ignoreCase = true)) {
            HtmlFieldDetector.detectFieldType(node, customPatterns)
        } else null
        if (fromHtml != null) return fromHtml

        autofillHintName(node)?.let { return it }

        matchKnownPattern(node.hint)?.let { return it }

        matchKnownPattern(node.idEntry)?.let { return it }

        if (node.text.isNullOrEmpty().not()) {
            matchKnownPattern(node.text.toString())?.let { return it }
        }

        return null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun autofillHintName(node: ViewNode): String? {
        val hints    = node.autofillHints
        // Null or empty hints return null without consulting FieldPatterns.
        if (hints.isNullOrEmpty()) return null
        return FieldPatterns.fromAutofillHints(hints)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun addPrecedingUsername(node: ViewNode) {
        val index   = orderedNodes.indexOf(node)
        val prevIdx = index - 1
        // A node not in orderedNodes gives index -1, hence prevIdx -2, and returns here.
        if (prevIdx < 0) return
        val prevNode = orderedNodes[prevIdx]
        if (index == 0 || prevNode?.isUrlBar() == true) return
        // The entry is added without checking whether "username" already exists.
        results.addEntry("username", prevNode)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun captureWebDomain(node: ViewNode) {
        val raw = node.webDomain
        // Only the first non-empty domain is kept; later ones are ignored.
        if (capturedDomain != null || raw.isNullOrEmpty()) return
        capturedDomain = try {
            // For example, "login.example.co.uk" becomes "example.co.uk". A valid name with no
            // registrable part, such as "localhost", makes Guava throw, and the raw value is kept.
            if (InternetDomainName.isValid(raw)) {
                InternetDomainName.from(raw).topPrivateDomain().toString()
            } else raw
        } catch (_: Exception) { raw }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun walkTree(node: ViewNode) {
        captureWebDomain(node)
        visitNode(node)
        // Pre-order traversal, so labels are visited before the inputs that follow them.
        for (i in 0 until node.childCount) walkTree(node.getChildAt(i))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun visitNode(node: ViewNode) {
        // Non-input nodes with text act as labels for the input that follows them.
        if (!node.isTextInput() && !node.htmlInfo?.tag.equals("input", ignoreCase = true)) {
            if (node.text != null && node.text != "") {
                pendingLabel = matchKnownPattern(node.text?.toString())
                val prev = pendingNode
                // A label following another non-input node moves on without binding anything.
                if (prev != null &&
                    !(prev.isTextInput() || prev.htmlInfo?.tag.equals("input", ignoreCase = true))
                ) {
                    pendingNode = node
                    return
                }
                // This is the label-after-input case: the label names the input just before it.
                if (prev != null && pendingLabel != null) {
                    labelToNode[pendingLabel!!] = prev
                    pendingLabel = null
                    labelPaired  = true
                }
            }
            pendingNode = node
            return
        }

        // Hints are recorded for every input, including ones skipped below.
        fieldInfos.addFieldHints(node, pendingLabel)
        orderedNodes.add(node)

        val fieldName = inferFieldName(node)

        if (fieldName == null && pendingLabel != null && labelPaired != true) {
            // A label binds to an unnamed input only when that input has no hint or the hint
            // "input-text"; URL bars drop the label instead.
            if (node.hint.isNullOrEmpty() || node.hint == "input-text") {
                if (node.isUrlBar()) {
                    pendingLabel = null
                    pendingNode  = node
                    return
                }
                labelToNode[pendingLabel!!] = node
                pendingLabel = null
            }
            pendingNode = node
        }

        if (fieldName == null) { pendingNode = node; return }

        // The first node to get a name keeps it, and URL bars are never named.
        if (results.hasEntryNamed(fieldName) || node.isUrlBar()) {
            pendingNode = node
            return
        }

        val hintLower = node.hint?.lowercase(Locale.ROOT)
        val matchesHint  = hintLower.matchesAnyTerm(hintTerms)
        val matchesIdEntry = node.idEntry?.lowercase(Locale.ROOT).matchesAnyTerm(hintTerms)

        // Inputs whose hint or idEntry contains any of hintTerms are left out.
        if (matchesHint || matchesIdEntry) {
            pendingNode = node
            return
        }

        results.addEntry(fieldName, node)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun matchKnownPattern(fragment: String?): String? {
        if (fragment == null) return null
        val lower = fragment.lowercase(Locale.ROOT)
        // A fragment such as "password_label" yields null.
        if (lower.contains("label") || lower.contains("container")) return null
        return FieldPatterns.matchFieldName(lower, customPatterns)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun collectResults(): List<Pair<String, ViewNode>> {
        for (i in 0 until structure.windowNodeCount) {
            walkTree(structure.getWindowNodeAt(i).rootViewNode)
        }

        // These fallbacks run only for zero results or exactly one. With one password entry, the
        // input before it becomes username; with one other entry, the first password-type node is
        // added. With two or more results, nothing is added.
        if (results.isEmpty()) {
            orderedNodes.firstOrNull { it.isPasswordField() }?.let {
                results.addEntry("password", it)
                addPrecedingUsername(it)
            }
        } else if (results.size == 1) {
            val existing = results.firstOrNull { it.first == "password" }?.second
            if (existing != null) {
                addPrecedingUsername(existing)
            } else {
                orderedNodes.firstOrNull { it.isPasswordField() }?.let {
                    results.addEntry("password", it)
                }
            }
        }

        // Labels are applied in binding order and skipped if their name is already present or
        // their node's autofill id is already used.
        labelToNode.forEach { (label, node) ->
            val alreadyCovered = results.firstOrNull { it.second.autofillId == node.autofillId } != null
            if (results.hasEntryNamed(label).not() && !alreadyCovered) {
                results.addEntry(label, node)
            }
        }

        return results
    }
}
