// Stand-in for the vault storage SDK (com.belnorex.sdk), which is not published: parses the view
// structure of an autofill request into the hinted fields, the origin and the field values.
package com.belnorex.sdk.client

import android.app.assist.AssistStructure
import android.service.autofill.FillRequest
import com.autofill.core.structure.ParsedStructure

class StructureParser(
    private val config: ParserConfig,
    private val packageNames: List<String>,
    private val webDomains: List<String>,
    private val hintAliases: Map<String, String>
) {
    /** Parses the newest structure of [request]. */
    fun parseFillRequest(request: FillRequest): ParsedStructure =
        parseStructure(request.fillContexts.last().structure)

    fun parseStructure(structure: AssistStructure): ParsedStructure {
        val nodes = mutableListOf<Pair<String, AssistStructure.ViewNode?>>()
        val values = mutableListOf<ParsedStructure.FieldValue>()
        var webDomain: String? = null
        fun visit(node: AssistStructure.ViewNode) {
            if (webDomain == null) webDomain = node.webDomain
            node.autofillHints?.forEach { rawHint ->
                val hint = hintAliases[rawHint] ?: rawHint
                if (config.hints.isEmpty() || hint in config.hints) nodes += hint to node
            }
            val id = node.autofillId
            val text = node.autofillValue?.takeIf { it.isText }?.textValue?.toString()
            if (config.readValues && id != null && text != null) values += ParsedStructure.FieldValue(id, text)
            for (i in 0 until node.childCount) visit(node.getChildAt(i))
        }
        for (i in 0 until structure.windowNodeCount) visit(structure.getWindowNodeAt(i).rootViewNode)
        val packageName = structure.activityComponent?.packageName
            ?: packageNames.firstOrNull().orEmpty()
        val origin = ParsedStructure.Origin(
            packageName,
            webDomain?.takeIf { webDomains.isEmpty() || it in webDomains }
        )
        return if (packageName in config.ignoredPackages) ParsedStructure(emptyList(), origin, emptyList())
        else ParsedStructure(nodes, origin, values)
    }
}
