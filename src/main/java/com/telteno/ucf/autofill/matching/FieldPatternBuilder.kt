/*
 * Turns an AutofillInput's keyword lists into the nineteen compiled, case-insensitive regexes that
 * make up a FieldPatterns. For each field, build points the shared PatternFactory at that field's
 * keyword list and then compiles the field's default pattern string. The compiled regex combines
 * the word-bounded keywords with the default pattern, and the default is used only when the
 * input's keywords enable default patterns. Fields 13, 18 and 19 also get any ExtraKeywords set
 * through withExtraKeywords, which must be called before build to take effect.
 */
package com.telteno.ucf.autofill.matching

import com.fieldmatcher.core.defaults.DefaultFieldPatterns
import com.fieldmatcher.core.model.FieldPatterns
import java.util.regex.Pattern

/**
 * Each pattern parameter defaults to the source string of the matching DefaultFieldPatterns regex,
 * and a caller can pass a different string for any field.
 */
class FieldPatternBuilder(
    private val input: AutofillInput,
    private val field1Pattern: String = DefaultFieldPatterns.defaults().field1Pattern().pattern(),
    private val field2Pattern: String = DefaultFieldPatterns.defaults().field2Pattern().pattern(),
    private val field3Pattern: String = DefaultFieldPatterns.defaults().field3Pattern().pattern(),
    private val field4Pattern: String = DefaultFieldPatterns.defaults().field4Pattern().pattern(),
    private val field5Pattern: String = DefaultFieldPatterns.defaults().field5Pattern().pattern(),
    private val field6Pattern: String = DefaultFieldPatterns.defaults().field6Pattern().pattern(),
    private val field7Pattern: String = DefaultFieldPatterns.defaults().field7Pattern().pattern(),
    private val field8Pattern: String = DefaultFieldPatterns.defaults().field8Pattern().pattern(),
    private val field9Pattern: String = DefaultFieldPatterns.defaults().field9Pattern().pattern(),
    private val field10Pattern: String = DefaultFieldPatterns.defaults().field10Pattern().pattern(),
    private val field11Pattern: String = DefaultFieldPatterns.defaults().field11Pattern().pattern(),
    private val field12Pattern: String = DefaultFieldPatterns.defaults().field12Pattern().pattern(),
    private val field13Pattern: String = DefaultFieldPatterns.defaults().field13Pattern().pattern(),
    private val field14Pattern: String = DefaultFieldPatterns.defaults().field14Pattern().pattern(),
    private val field15Pattern: String = DefaultFieldPatterns.defaults().field15Pattern().pattern(),
    private val field16Pattern: String = DefaultFieldPatterns.defaults().field16Pattern().pattern(),
    private val field17Pattern: String = DefaultFieldPatterns.defaults().field17Pattern().pattern(),
    private val field18Pattern: String = DefaultFieldPatterns.defaults().field18Pattern().pattern(),
    private val field19Pattern: String = DefaultFieldPatterns.defaults().field19Pattern().pattern()
) {
    // This is mutable state, so the value in force when build runs is the one that is used.
    private var extraKeywords: ExtraKeywords = ExtraKeywords.defaults()

    // One PatternFactory is reused for all nineteen fields, which works because each keywords call
    // replaces its filter before the following compile.
    fun build(): FieldPatterns {
        val filters = PatternFactory(input)
        // The arguments are positional and are not in field-number order, so moving one changes
        // which FieldPatterns slot receives that pattern.
        return FieldPatterns(
            filters.keywords(input.keywords.field1Keywords()).compile(field1Pattern),
            filters.keywords(input.keywords.field9Keywords()).compile(field9Pattern),
            filters.keywords(input.keywords.field3Keywords()).compile(field3Pattern),
            filters.keywords(input.keywords.field2Keywords()).compile(field2Pattern),
            filters.keywords(input.keywords.field7Keywords()).compile(field7Pattern),
            filters.keywords(input.keywords.field6Keywords()).compile(field6Pattern),
            filters.keywords(input.keywords.field5Keywords()).compile(field5Pattern),
            filters.keywords(input.keywords.field4Keywords()).compile(field4Pattern),
            filters.keywords(input.keywords.field8Keywords()).compile(field8Pattern),
            filters.keywords(input.keywords.field18Keywords()).compile(appendKeywords(field18Pattern, extraKeywords.field18Keywords())),
            filters.keywords(input.keywords.field19Keywords()).compile(appendKeywords(field19Pattern, extraKeywords.field19Keywords())),
            filters.keywords(input.keywords.field11Keywords()).compile(field11Pattern),
            filters.keywords(input.keywords.field15Keywords()).compile(field15Pattern),
            filters.keywords(input.keywords.field16Keywords()).compile(field16Pattern),
            filters.keywords(input.keywords.field17Keywords()).compile(field17Pattern),
            filters.keywords(input.keywords.field10Keywords()).compile(field10Pattern),
            filters.keywords(input.keywords.field13Keywords()).compile(appendKeywords(field13Pattern, extraKeywords.field13Keywords())),
            filters.keywords(input.keywords.field12Keywords()).compile(field12Pattern),
            filters.keywords(input.keywords.field14Keywords()).compile(field14Pattern))
    }

    // This changes this builder in place and returns it, so it can be chained before build.
    fun withExtraKeywords(extraKeywords: ExtraKeywords): FieldPatternBuilder {
        this.extraKeywords = extraKeywords
        return this
    }

    class PatternFactory(private val source: AutofillInput) {
        /**
         * This stays null until keywords is called, and compile then falls back to the
         * never-matching pattern.
         */
        private var filter: Filter? = null
        fun input(): AutofillInput = source
        fun compile(s: String): Pattern {
            // "$^" is a pattern that never matches anything
            return filter?.let {
                val packageFilter = it.keywordPattern()
                // With keywords ["login"] and defaults on, the result is "(\b(\Qlogin\E)\b|s)".
                // With defaults off, it is just the keyword part. With defaults off and an empty
                // list, nothing can match.
                val urlFilter = it.fieldPattern(s)?.let {
                    if (packageFilter.isNotEmpty()) "($packageFilter|$it)" else it
                } ?: if (packageFilter.isEmpty()) "\$^" else packageFilter
                Pattern.compile(urlFilter, Pattern.CASE_INSENSITIVE)
            } ?: Pattern.compile("\$^")
        }

        /**
         * Each call replaces the previous filter, so a keyword list applies only to the compile
         * calls that follow it.
         */
        fun keywords(list: List<String>): PatternFactory {
            filter = object : Filter {
                // Returning null here drops the default pattern entirely, which leaves only the
                // keywords to match.
                override fun fieldPattern(s: String): String? = if (source.keywords.useDefaultPatterns()) s else null
                override fun keywordPattern(): String {
                    // Each keyword is trimmed and quoted, and the whole alternation is wrapped in
                    // \b so that only whole words match.
                    val packageNamesRegex = list.joinToString("|", transform = escapeKeyword)
                    return if (packageNamesRegex.isNotEmpty()) "\\b($packageNamesRegex)\\b" else ""
                }
            }
            return this
        }

        interface Filter {
            fun fieldPattern(s: String): String?
            fun keywordPattern(): String
        }
    }

    companion object {
        // Adds the keywords as further alternatives to the given pattern.
        private fun appendKeywords(prefix: String, list: List<String>): String {
            // With prefix "abc" and list ["x"], the result is "(abc|\Qx\E)". Unlike
            // keywordPattern, these extra keywords get no \b word boundaries.
            return if (list.isEmpty()) prefix else "($prefix|${list.joinToString("|", transform = escapeKeyword)})"
        }
    }
}
