/*
 * Common contract for config parsers: getNextItem returns items until it yields null, and close
 * releases the source.
 */
package com.zenrivio.android.commondb.scamguard.config

interface ConfigIterator {
    fun close()
    fun getNextItem(): ConfigItem?
}
