package com.telteno.ucf.autofill.data

import com.telteno.ucf.autofill.parser.StructureParser
import com.autofill.core.structure.ParsedStructure

/** Builds the autofill response of a parsed screen; a manual fill also keeps the field values. */
class FillResponseBuilder(private val isManual: Boolean) {
    private var parsed: ParsedStructure? = null

    fun setParsedStructure(parsed: ParsedStructure): FillResponseBuilder {
        this.parsed = parsed
        return this
    }

    fun build(): AutofillResponse {
        val source = parsed ?: return empty()
        return AutofillResponse(StructureParser(isManual).from(source).build(), isManual)
    }

    companion object {
        fun empty(): AutofillResponse = AutofillResponse(StructureParser.empty(), false)
    }
}
