/*
 * Ordered, mutable list of per-scanner options built by chaining addScanOption; toString reports
 * only the count.
 */
package com.zenrivio.sdk.scan

data class ScanOptions(
    /**
     * the options of each scanner
     */
    val optionsList: MutableList<ScanOption> = mutableListOf()
) {
    fun addScanOption(scanOption: ScanOption): ScanOptions {
        // Duplicates are not checked, and getScanOption returns the first entry whose scanner is
        // the same instance, so later duplicates are never returned.
        optionsList.add(scanOption)
        return this
    }

    fun getScanOption(scanner: Scanner): ScanOption? {
        return optionsList.firstOrNull { it.scanner === scanner }
    }

    override fun toString(): String {
        return "Options{size:${optionsList.size}}"
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (!(obj is ScanOptions)) {
            return false
        }

        if (this.optionsList != obj.optionsList) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var hash = optionsList.hashCode()
        return hash
    }
}
