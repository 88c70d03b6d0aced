package com.zenrivio.plugin.legacy

import android.content.res.Configuration
import android.util.DisplayMetrics
import android.util.TypedValue
import java.util.Locale

/**
 * Qualifiers of an external assets folder, parsed from its name like a resource folder:
 * "type[-language[-rREGION]][-density]", e.g. "drawable", "drawable-hdpi", "drawable-fr-rCA-xhdpi".
 * Version qualifiers ("v21") are accepted and ignored.
 */
class AssetQualifiers private constructor(
    private val resourceType: String,
    private val language: String?,
    private val region: String?,
    /** Density of the folder as TypedValue.density: DENSITY_DEFAULT when none, DENSITY_NONE for nodpi. */
    val resourceDensity: Int
) : Comparable<AssetQualifiers> {

    fun getResourceType(): String = resourceType

    /**
     * True when [another] is the same kind of folder (type, language, region) for another
     * density.
     */
    fun isAlternativeDensity(another: AssetQualifiers): Boolean =
        resourceType == another.resourceType && language == another.language &&
                region == another.region && resourceDensity != another.resourceDensity

    /**
     * How well the folder suits [config] at [densityDpi]: 0 = not usable (other language),
     * 1 = default folder (no qualifiers), 3 = usable but for another density, 255 = exact.
     */
    fun match(config: Configuration, densityDpi: Int): Int {
        if (language != null) {
            val locale = currentLocale(config)
            if (!language.equals(locale.language, ignoreCase = true)) return 0
            if (region != null && !region.equals(locale.country, ignoreCase = true)) return 0
        }
        val densityMatches = resourceDensity == densityDpi || resourceDensity == TypedValue.DENSITY_NONE ||
                (resourceDensity == TypedValue.DENSITY_DEFAULT && language != null)
        return when {
            densityMatches -> 255
            language == null && resourceDensity == TypedValue.DENSITY_DEFAULT -> 1
            else -> 3
        }
    }

    /**
     * Most specific folders first: language and region before none, then higher densities,
     * and the default density last.
     */
    override fun compareTo(other: AssetQualifiers): Int {
        val l = specificity(other) - specificity(this)
        if (l != 0) return l
        val lang = (language ?: "").compareTo(other.language ?: "")
        if (lang != 0) return lang
        val reg = (region ?: "").compareTo(other.region ?: "")
        if (reg != 0) return reg
        return densityRank(other.resourceDensity) - densityRank(resourceDensity)
    }

    override fun equals(other: Any?): Boolean =
        other is AssetQualifiers && resourceType == other.resourceType && language == other.language &&
                region == other.region && resourceDensity == other.resourceDensity

    override fun hashCode(): Int =
        ((resourceType.hashCode() * 31 + (language?.hashCode() ?: 0)) * 31 + (region?.hashCode() ?: 0)) * 31 + resourceDensity

    override fun toString(): String =
        "AssetQualifiers { type = $resourceType, language = $language, region = $region, density = $resourceDensity }"

    private fun specificity(q: AssetQualifiers): Int =
        (if (q.language != null) 2 else 0) + (if (q.region != null) 1 else 0)

    private fun densityRank(density: Int): Int = when (density) {
        TypedValue.DENSITY_DEFAULT -> 0
        TypedValue.DENSITY_NONE -> Int.MAX_VALUE
        else -> density
    }

    @Suppress("DEPRECATION")
    private fun currentLocale(config: Configuration): Locale =
        if (!config.locales.isEmpty) config.locales[0] else config.locale ?: Locale.getDefault()

    companion object {
        private val TYPES = setOf("drawable", "mipmap", "font", "xml", "raw", "layout", "anim", "color", "values")
        private val DENSITIES = mapOf(
            "ldpi" to DisplayMetrics.DENSITY_LOW,
            "mdpi" to DisplayMetrics.DENSITY_MEDIUM,
            "tvdpi" to DisplayMetrics.DENSITY_TV,
            "hdpi" to DisplayMetrics.DENSITY_HIGH,
            "xhdpi" to DisplayMetrics.DENSITY_XHIGH,
            "xxhdpi" to DisplayMetrics.DENSITY_XXHIGH,
            "xxxhdpi" to DisplayMetrics.DENSITY_XXXHIGH,
            "nodpi" to TypedValue.DENSITY_NONE,
            "anydpi" to TypedValue.DENSITY_NONE
        )

        /**
         * Parses a folder name; null when it is not a resource folder name.
         */
        @JvmStatic
        fun newInstance(name: String): AssetQualifiers? {
            val parts = name.split('-')
            val type = parts[0]
            if (type !in TYPES) return null
            var language: String? = null
            var region: String? = null
            var density = TypedValue.DENSITY_DEFAULT
            for (i in 1 until parts.size) {
                val p = parts[i]
                when {
                    DENSITIES.containsKey(p) -> density = DENSITIES.getValue(p)
                    p.matches(Regex("v\\d+")) -> Unit
                    p.length == 3 && p[0] == 'r' && language != null -> region = p.substring(1)
                    p.length == 2 && p.all { it.isLowerCase() } && language == null -> language = p
                    else -> return null
                }
            }
            return AssetQualifiers(type, language, region, density)
        }
    }
}
