/*
 * Walks one or more root directories depth-first on an explicit stack and yields each readable
 * regular file as a FileScanObj carrying its last-modified time. open() must run first: it seeds
 * the stack and creates the visited-path cache, and until then advance() returns null. Each stack
 * entry carries a share of progress: the roots split 1.0, and each directory splits its share
 * among its children. Symbolic links are followed through JNI stat calls, and paths reached
 * through links go into the cache so later entries pointing at them are skipped.
 */
package com.zenrivio.vsm.ui.scan.file

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.utils.FileStat
import com.zenrivio.utils.FileUtils
import com.zenrivio.utils.JniFileStatHelper
import com.zenrivio.vsm.ui.scan.file.utils.FileCache
import com.zenrivio.vsm.ui.scan.file.utils.FileNameHashCache
import java.io.File
import java.util.Stack

/**
 * A directory enumeration service.
 */
@Suppress("unused")
open class FileEnumerator : ContentEnumerator {
    private var pending: ScanObj? = null //Preload an item.
    /**
     * Prefixes whose subtrees are skipped; an empty entry stops the check of any entries after it.
     */
    private val filterOutPaths: MutableList<String> = ArrayList()
    private var pathStack: PathStack? = null
    private var cache: FileCache? = null

    // Application context
    private var context: Context? = null

    //The root path that need scan.
    private var rootPaths: List<String>? = null

    // Current root pending
    private var rootPending: Boolean = true

    /**
     * A null or empty directory leaves rootPaths null, so open() seeds nothing and the enumeration
     * is empty.
     */
    constructor(context: Context?, directory: String?) {
        if (context != null) {
            this.context = context.applicationContext
        }
        var canonicalPath: String? = null
        if (!TextUtils.isEmpty(directory)) canonicalPath = this.canonicalPath(directory!!)
        if (canonicalPath != null) {
            rootPaths = arrayListOf(canonicalPath)
        } else {
            rootPaths = null
        }
    }

    constructor(context: Context?, directories: List<String>?) {
        if (context != null) {
            this.context = context.applicationContext
        }
        rootPaths = directories
    }

    /**
     * Pops entries until one resolves to a regular file or the stack empties, pushing the children
     * of directories along the way; returns null when no file remains.
     */
    private fun advance(): ScanObj? {
        if (cache == null || pathStack == null || pathStack!!.isEmpty()) {
            McLog.d(TAG, "PathStack is empty.")
            return null
        }
        var entry: PathEntry? = null
        var found = false
        var lastModified = 0L
        while (!pathStack!!.isEmpty()) {
            entry = pathStack!!.pop()
            // A null path stops the walk, and because found is still false this call returns null.
            if (entry!!.path == null) {
                break
            }
            if (rootPaths != null && rootPaths!!.contains(entry.path ?: "")) {
                rootPending = true
            }
            if (isFilteredOut(entry.path)) {
                continue
            }
            val fu: FileUtils = FileUtils(entry.path)
            if (!fu.canRead()) {
                McLog.d(TAG, entry.path + " isn't allowed to read.")
                continue
            }
            val stat = FileStat()
            val resolved = resolveEntry(entry, stat)
            // fu was built before resolveEntry may have rewritten entry.path to a link target, so
            // the time is read from a fresh FileUtils whenever the path changed.
            lastModified = if (entry.path == fu.path) fu.lastModifyTime else FileUtils(entry.path).lastModifyTime
            // Skips unresolved entries, links whose ancestors the cache reports, and paths already
            // cached, so a target reached twice is scanned once.
            if (!resolved || entry.isSymLink && cache!!.containsAncestors(entry.path) || cache!!.contains(entry.path)) {
                McLog.d(
                    TAG, entry.path + " Is reasovled file : " +
                            resolved + " Is Orig Link : " + entry.isSymLink +
                            " Ancestor contained in file cache : " +
                            cache!!.containsAncestors(entry.path) + " Contained in file cache : " +
                            cache!!.contains(entry.path)
                )
                continue
            }
            when (stat.type) {
                // Directory: queue its children.
                2 -> {
                    pushChildren(entry, pathStack!!, cache!!)
                }

                // Regular file.
                1 -> {
                    found = true
                }

                else -> {
                    McLog.d(TAG, entry.path + " is not FT_DIR or  FT_REG.")
                }
            }
            // Only entries reached through a link are cached, after their children were pushed, so
            // another link to the same target is skipped later.
            if (entry.isSymLink) {
                cache!!.add(entry.path)
                McLog.d(TAG, "Add into cache : " + entry.path)
            }
            if (found) break
        }
        var result: ScanObj? = null
        if (found) {
            val info: FileScanObj.FileInfo = FileScanObj.FileInfo(lastModified)
            val fileObj = FileScanObj(entry!!.path!!)
            fileObj.setFileInfoObject(info)
            result = fileObj
        }
        return result
    }

    /**
     * Maps a path under LEGACY_PATH onto the external storage directory, so
     * "/storage/emulated/legacy/DCIM" becomes the storage root plus "/DCIM"; any other path, or an
     * empty one, gives null.
     */
    private fun mapLegacyStoragePath(filePath: String?): String? {
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        val sdRoot = Environment.getExternalStorageDirectory() ?: return null

        if (filePath!!.startsWith(LEGACY_PATH)) {
            McLog.d(TAG, "filePath.startsWith(LEGACY_PATH)")
            return sdRoot.toString() + filePath.substring(filePath.indexOf(LEGACY_PATH) + LEGACY_PATH.length)
        }
        return null
    }

    /**
     * Falls back to the absolute path when canonicalization throws, and to the input unchanged if
     * that also throws.
     */
    private fun canonicalPath(path: String): String? {
        var path = path
        try {
            path = File(path).canonicalPath
        } catch (ex: Exception) {
            try {
                path = File(path).absolutePath
            } catch (e: Exception) {
            }
        }
        return path
    }

    /**
     * Creates a fresh stack and cache and gives each root an equal progress share, so four roots
     * get 0.25 each; with no roots both stay null.
     */
    private fun initRoots() {
        if (rootPaths == null || rootPaths!!.size == 0) return
        cache = FileNameHashCache()
        pathStack = PathStack()

        for (i in rootPaths!!.indices) {
            val path = canonicalPath(rootPaths!![i])
            if (path != null) {
                pathStack!!.push(path, 1.0f / rootPaths!!.size)
            }
        }
    }

    /**
     * Matches a path equal to a filter entry or lying below it at a '/' boundary: with
     * "/sdcard/Android", "/sdcard/Android/data" matches but "/sdcard/Android2" does not.
     */
    private fun isFilteredOut(path: String?): Boolean {
        if (path == null) return false
        for (i in filterOutPaths.indices) {
            if (TextUtils.isEmpty(filterOutPaths[i])) break
            if (path.length >= filterOutPaths[i].length) {
                if ((if (path.length == filterOutPaths[i].length
                    ) path == filterOutPaths[i]
                    else path.length > filterOutPaths[i].length
                            && path[filterOutPaths[i].length] == '/'
                            && path.startsWith(filterOutPaths[i])
            )
                ) return true
            }
        }
        return false
    }

    /**
     * Splits the entry's progress share evenly over the non-empty child names, so 0.5 over four
     * children gives 0.125 each; the stack is LIFO, so the last listed child is visited first.
     */
    private fun pushChildren(entry: PathEntry, stack: PathStack, cache: FileCache) {
        val list: FileUtils = FileUtils(entry.path)
        val children = list.list()
        if (children != null && children.size != 0) {
            // Append a slash unless the directory already ends with one.
            val sb = entry.path!![entry.path!!.length - 1] == '/'
            var base: String = if (!sb) entry.path + "/" else entry.path ?: ""
            var c = 0
            for (i in children) {
                if (i.isNotEmpty()) c++
            }
            if (c > 0) {
                val unit = entry.progressUnit / c
                for (i in children) {
                    if (i.isNotEmpty()) stack.push(base + i, unit)
                }
            }
        }
        if (rootPending) {
            cache.add(entry.path)
            McLog.d(TAG, "Add into cache : " + entry.path)
            rootPending = false
        }
    }

    /**
     * Resolves a PathEntry as a canonical path, following symbolic links.
     *
     * @param entry Path entry to resolve.
     * @param stat Receives the file stat of the resolved path.
     * @return true when the path is resolved and contains no relative segments.
     */
    private fun resolveEntry(entry: PathEntry, stat: FileStat?): Boolean {
        var rcache: FileCache? = null
        var fileStat: FileStat? = null
        var resolved = false
        while (true) {
            val legacy: String? = mapLegacyStoragePath(entry.path)
            if (legacy != null) {
                entry.path = legacy
                entry.isSymLink = true
            }
            try {
                fileStat = JniFileStatHelper.getFileStat(entry.path)
                if (fileStat == null) break
            } catch (ex: java.lang.Exception) {
                McLog.d(TAG, "getFileStat exception", ex)
                break
            }
            // Check if entry is already a direct path.
            if (fileStat!!.type != 6) {
                resolved = true
                break
            }
            entry.isSymLink = true

            // This is a symbolic link.
            if (rcache == null) {
                rcache = FileNameHashCache()
            }
            rcache.add(entry.path)

            // Try to resolve symbolic link.
            try {
                val path: String? = JniFileStatHelper.resolveSymLink(entry.path)
                val newPath = path?.let { canonicalPath(it) }
                if (newPath != null) {
                    entry.path = newPath
                } else {
                    break
                }
            } catch (ex: java.lang.Exception) {
                McLog.d(TAG, "Got exception when to resolve path = " + entry.path + ", e = " + ex)
                break
            }

            // Do it recursively until a direct path or nothing is found.
            if (rcache.contains(entry.path)) {
                break
            }
        }
        rcache?.clear()

        // Reject paths that still contain relative segments.
        val path = entry.path
        if (resolved &&
            path != null &&
            (path.startsWith("./") || path.endsWith("/.") || path.contains("/./") ||
                    path.startsWith("../") || path.endsWith("/..") || path.contains("/../"))
        ) {
            resolved = false
        }
        // stat is filled only on success; callers skip the entry otherwise, so its unset type is
        // never read.
        if (resolved && stat != null) {
            stat.copyFrom(fileStat)
        }
        return resolved
    }

    /**
     * Null is refused and duplicates are kept; the list is read for every popped entry, so changes
     * apply to a walk already in progress.
     */
    fun addFilterOutPath(path: String?): Boolean {
        return (if (path == null) false else filterOutPaths.add(path))
    }

    /**
     * The cache is dropped, so advance() returns null until open() or reset() rebuilds it.
     */
    override fun close() {
        if (pathStack != null) pathStack!!.clear()
        if (cache != null) {
            cache!!.clear()
            cache = null
        }
        pending = null
    }

    override val enumeratorName: String
        get() = this.javaClass.name

    override fun hasNext(): Boolean {
        if (pending == null) {
            pending = advance()
        }
        return pending != null
    }

    override fun next(): ScanObj? {
        val result = pending ?: advance()
        pending = null
        return result
    }

    override fun open() {
        initRoots()
    }

    /**
     * Always returns true, since the list is empty right after clear().
     */
    fun removeAllFilterOutPath(): Boolean {
        filterOutPaths.clear()
        return filterOutPaths.isEmpty()
    }

    fun removeFilterOutPath(path: String?): Boolean {
        return (if (path == null) false else filterOutPaths.remove(path))
    }

    /**
     * Rebuilds the stack and cache from rootPaths; filter paths and the rootPending flag carry
     * over.
     */
    override fun reset() {
        this.close()
        this.open()
    }

    /**
     * path is mutable because resolveEntry rewrites it to the link target; progressUnit is this
     * entry's share of the total progress.
     */
    private class PathEntry(var path: String?, val progressUnit: Float) {
        var isSymLink: Boolean = false
    }

    private class PathStack {
        private val stack: Stack<PathEntry> = Stack<PathEntry>()

        fun clear() {
            stack.clear()
        }

        fun isEmpty(): Boolean {
            return stack.empty()
        }

        fun pop(): PathEntry {
            return stack.pop()
        }

        fun push(path: String?, weight: Float) {
            if (path != null) {
                val item: PathEntry = PathEntry(path, weight)
                stack.push(item)
            }
        }
    }

    override val supportedContentType: String?
        get() = "file"

    override val weight: Float
        get() = 1.0f


    companion object {
        private const val TAG = "FileEnumCount"

        private const val LEGACY_PATH = "/storage/emulated/legacy"
    }
}
