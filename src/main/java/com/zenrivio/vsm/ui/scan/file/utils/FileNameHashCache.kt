package com.zenrivio.vsm.ui.scan.file.utils

/**
 * A [FileCache] that keeps the hash codes of the path names, with trailing slashes stripped, so
 * large trees cost little memory.
 */
class FileNameHashCache : FileCache {
    private val hashes = HashSet<Int>()

    override fun add(fileName: String?) {
        if (fileName.isNullOrEmpty()) return
        // "/a/b/" is stored as "/a/b", and a name made only of slashes as "/".
        val trimmed = fileName.trimEnd('/')
        hashes.add(if (trimmed.isEmpty()) "/".hashCode() else trimmed.hashCode())
    }

    override fun clear() {
        hashes.clear()
    }

    override fun contains(fileName: String?): Boolean =
        fileName != null && hashes.contains(fileName.hashCode())

    override fun containsAncestors(fileName: String?): Boolean {
        if (fileName == null) return false
        // For "/a/b/c" the prefixes "/", "/a" and "/a/b" are tested; the name itself is not.
        var i = fileName.indexOf('/')
        while (i != -1) {
            val prefix = if (i == 0) "/" else fileName.substring(0, i)
            if (contains(prefix)) return true
            i = fileName.indexOf('/', i + 1)
        }
        return false
    }
}
