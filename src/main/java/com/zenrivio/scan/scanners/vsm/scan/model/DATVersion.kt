/*
 * Holds the DAT, engine and unified version strings, and toString prints all three in a compact
 * labelled form.
 */
package com.zenrivio.scan.scanners.vsm.scan.model

data class DATVersion(
        val datVersion: String,
        val engineVersion: String,
        val unifiedVersion: String
){
        override fun toString(): String {
                return "DAT Version[dat:${datVersion}, eng:${engineVersion}, unified:${unifiedVersion}]"
        }
}
