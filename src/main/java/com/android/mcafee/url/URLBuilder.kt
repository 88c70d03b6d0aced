/*
 * Fills the <locale> placeholder in a URL template: setLocale stores the value and returns the
 * builder for chaining, and build substitutes it, or returns the template unchanged if no locale
 * was set.
 */
package com.android.mcafee.url

class URLBuilder(mUrlWithPlaceHolder: String) {
    private val urlTemplate: String
    private var locale: String? = null

    private fun replacePlaceholder(
        source: String,
        placeholder: String,
        replaceString: String
    ): String {
        // The match ignores case and replaces every occurrence; a template without the placeholder
        // comes back as is.
        return if (source.contains(placeholder)) source.replace(
            placeholder, replaceString,
            true
        ) else source
    }

    fun build(): String {
        val currentLocale = locale
        return if (currentLocale != null) {
            replacePlaceholder(urlTemplate, PLACE_HOLDER_LOCALE, currentLocale)
        } else {
            urlTemplate
        }
    }

    fun setLocale(locale: String): URLBuilder {
        this.locale = locale
        return this
    }

    companion object {
        const val PLACE_HOLDER_LOCALE = "<locale>"
    }

    init {
        urlTemplate = mUrlWithPlaceHolder
    }
}
