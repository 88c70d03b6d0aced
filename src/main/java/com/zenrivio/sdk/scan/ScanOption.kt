/*
 * Pairs a scanner with a mutable key-value map of options; addOption writes into that map and
 * returns this so calls can chain.
 */
package com.zenrivio.sdk.scan

data class ScanOption(
    /**
     * the target scanner
     */
    val scanner: Scanner,

    /**
     * optional scanner options
     */
    val optionsMap: MutableMap<String, Any> = mutableMapOf()
) {
    fun addOption(key: String, value: Any): ScanOption {
        optionsMap[key] = value
        return this
    }

    fun getOption(key: String): Any? {
        return optionsMap[key]
    }

    override fun toString(): String {
        return "Option{scanner:$scanner, options:$optionsMap}"
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is ScanOption)) {
            return false
        }

        // Uses equals here, while ScanOptions.getScanOption matches scanners by identity.
        if (this.scanner != obj.scanner) {
            return false
        }

        if (this.optionsMap != obj.optionsMap) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // For example, a scanner hash of 5 and a map hash of 2 give 31*5+2 = 157.
        var hash = scanner.hashCode()
        hash = 31 * hash + optionsMap.hashCode()
        return hash
    }
}
