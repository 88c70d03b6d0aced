/*
 * Marks anything that can be scanned, and its only requirement is a string ID.
 */
package com.zenrivio.wfp.scan

interface ScanObject {
    fun getID(): String
}
