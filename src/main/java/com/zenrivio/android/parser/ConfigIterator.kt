/*
 * Pull-style source of ConfigItems: getNextItem returns null when exhausted; close releases
 * resources.
 */
package com.zenrivio.android.parser

interface ConfigIterator {
    fun getNextItem(): ConfigItem?
    fun close()
}
