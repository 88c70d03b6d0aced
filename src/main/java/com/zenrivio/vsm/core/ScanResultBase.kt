/*
 * Base for scan results that keeps a mutable metadata map. Subclasses supply category and threat,
 * getMeta returns null for absent keys, and a repeated key overwrites the earlier value.
 */
package com.zenrivio.vsm.core

import com.zenrivio.security.vsm.ScanResult

abstract class ScanResultBase : ScanResult {

    /*
     * Variable declaration
     */
    private val mMeta: HashMap<String?, Any> = HashMap()


    /*
     * Override methods declaration
     */
    override fun getMeta(key: String?): Any? {
        return mMeta.get(key)
    }


    /*
     * Public methods
     */
    fun setMeta(key: String?, value: Any) {
        mMeta.put(key, value)
    }
}
