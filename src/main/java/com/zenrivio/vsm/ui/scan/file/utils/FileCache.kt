package com.zenrivio.vsm.ui.scan.file.utils

/**
 * The set of paths an enumeration has already visited, used to stop link cycles.
 */
interface FileCache {
    fun add(fileName: String?)

    fun clear()

    fun contains(fileName: String?): Boolean

    /** True when a directory above the given path is in the cache. */
    fun containsAncestors(fileName: String?): Boolean
}
