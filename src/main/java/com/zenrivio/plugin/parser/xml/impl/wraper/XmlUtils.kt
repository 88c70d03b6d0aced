package com.zenrivio.plugin.parser.xml.impl.wraper

/**
 * Converts attribute strings of uncompiled XML to values, the way the platform reads them.
 */
object XmlUtils {

    /** "true", "TRUE" or a non-zero number give true; null gives [defaultValue]. */
    @JvmStatic
    fun convertValueToBoolean(value: CharSequence?, defaultValue: Boolean): Boolean {
        if (value == null) return defaultValue
        val s = value.toString()
        if (s == "1" || s == "true" || s == "TRUE") return true
        if (s == "0" || s == "false" || s == "FALSE") return false
        return s.toIntOrNull()?.let { it != 0 } ?: defaultValue
    }

    /**
     * Reads decimal, "0x"/"#" hexadecimal and "0" octal numbers, with an optional "-".
     */
    @JvmStatic
    fun convertValueToInt(charSeq: CharSequence?, defaultValue: Int): Int {
        if (charSeq == null) return defaultValue
        var nm = charSeq.toString().trim()
        if (nm.isEmpty()) return defaultValue
        var sign = 1
        if (nm[0] == '-') {
            sign = -1
            nm = nm.substring(1)
        }
        return try {
            val v = when {
                nm.startsWith("0x") || nm.startsWith("0X") -> java.lang.Long.parseLong(nm.substring(2), 16)
                nm.startsWith("#") -> java.lang.Long.parseLong(nm.substring(1), 16)
                nm.length > 1 && nm.startsWith("0") -> java.lang.Long.parseLong(nm.substring(1), 8)
                else -> java.lang.Long.parseLong(nm)
            }
            (v * sign).toInt()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }

    @JvmStatic
    fun convertValueToUnsignedInt(value: String?, defaultValue: Int): Int =
        if (value == null) defaultValue else convertValueToInt(value, defaultValue)

    /** Index of [value] in [options], or [defaultValue] when it is not there. */
    @JvmStatic
    fun convertValueToList(value: CharSequence?, options: Array<String>, defaultValue: Int): Int {
        if (value != null) {
            val i = options.indexOf(value.toString())
            if (i >= 0) return i
        }
        return defaultValue
    }
}
