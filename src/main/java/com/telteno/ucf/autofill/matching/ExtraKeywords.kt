package com.telteno.ucf.autofill.matching

/**
 * Keywords added to the default patterns of some fields (field13, field18 and field19 in the
 * matcher's numbering). The defaults add none.
 */
class ExtraKeywords(
    private val field13Keywords: List<String> = emptyList(),
    private val field18Keywords: List<String> = emptyList(),
    private val field19Keywords: List<String> = emptyList()
) {
    fun field13Keywords(): List<String> = field13Keywords
    fun field18Keywords(): List<String> = field18Keywords
    fun field19Keywords(): List<String> = field19Keywords

    companion object {
        fun defaults(): ExtraKeywords = ExtraKeywords()
    }
}
