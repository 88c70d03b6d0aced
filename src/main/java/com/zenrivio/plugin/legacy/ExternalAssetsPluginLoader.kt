/*
 * Builds an index of loose resource files unpacked under the app's files directory, mapping each
 * file to the app resource id with the same name and type, and picks the best file for a
 * configuration. The companion unpacks an archive into files/plugin, creates a loader only when
 * files/plugin/res exists, and can clear that folder. Construction scans every qualifier subfolder
 * once and then sorts each id's candidates. getAsset walks that sorted list by match level, and
 * getOverlayResources wraps the loader for resource lookups.
 */
package com.zenrivio.plugin.legacy

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.SparseArray
import com.zenrivio.android.debug.McLog
import com.zenrivio.plugin.OverlayResources
import com.zenrivio.plugin.PluginLoader
import com.zenrivio.plugin.ResourceIdentifier
import com.zenrivio.utils.FileUtils
import java.io.File
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipFile

class ExternalAssetsPluginLoader private constructor(context: Context, res: File) : PluginLoader {
    override val classLoader: ClassLoader? = null

    /**
     * The shared counter gives each instance a distinct uri; the first loader created in a process
     * gets ASSET_1 and the next gets ASSET_2.
     */
    override val uri: String = "ASSET_" + idCounter.incrementAndGet()

    /**
     * Maps a resource id to every file that can supply it, at most one per qualifier folder, kept
     * sorted after scanning.
     */
    private val assetsByResId = SparseArray<MutableList<ExternalAsset>>()

    init {
        scanQualifierDirs(context, res)
    }

    /** Add a resource information */
    private fun addAsset(i: Int, asset: ExternalAsset) {
        // The list for an id is created and registered the first time that id is seen.
        val list = assetsByResId.get(i, null) ?: LinkedList<ExternalAsset>().apply {
            assetsByResId.put(i, this)
        }
        list.add(asset)
    }

    /**
     * Scan all resources files from a given folder
     *
     *  @param folder the folder to scan
     *  @param qualifiers the folder qualifiers
     *  @param ri resource identifier to use
     */
    private fun scanResourceFiles(folder: File, qualifiers: AssetQualifiers, ri: ResourceIdentifier) {
        folder.list()?.let {files ->
            val abspath = folder.absolutePath + "/"
            val typeStr = qualifiers.getResourceType()
            files.forEach { fn ->
                // Skip file extension if any for identifier
                val dot = fn.indexOf('.')
                // Only the text before the first dot is used, so both icon.9.png and icon.png look
                // up the name icon.
                val name = if (-1 == dot) fn else fn.substring(0, dot)
                val id = ri.getIdentifier(name, typeStr)
                // A zero identifier means no resource of that name and type was found, so the file
                // is ignored.
                if (0 != id) {
                    addAsset(id, ExternalAsset(abspath + fn, qualifiers))
                }
            }
        }
    }

    private fun scanQualifierDirs(context: Context, file: File) {
        file.listFiles()?.let { sdirs ->
            val ri = ResourceIdentifier(context)
            for(d in sdirs) {
                val n = d.name
                // Subfolders whose names yield no qualifiers are skipped entirely.
                val q = AssetQualifiers.newInstance(n)
                if(q != null) {
                    scanResourceFiles(d, q, ri)
                }
            }
            // Sorting after all folders have been read puts each id's candidates in qualifier
            // order, which the scan in getAsset relies on.
            for(i in assetsByResId.size() - 1 downTo 0) {
                assetsByResId.valueAt(i)?.sort()
            }
        }
    }

    /**
     * Releases the cached XML parser of every asset; the index itself is kept, so lookups still
     * work afterwards.
     */
    fun freeMemory() {
        for(i in assetsByResId.size() - 1 downTo 0) {
            assetsByResId.valueAt(i)!!.forEach {
                it.freeMemory()
            }
        }
    }

    fun getAsset(id: Int, res: Resources) : ExternalAsset? =
        getAsset(id, res.configuration, res.displayMetrics.densityDpi)

    override fun getOverlayResources(res: Resources) : OverlayResources =
        ExternalAssetsResources(res, this)

    /**
     * Scans the sorted candidates. Level 255 wins at once. Level 1 returns the earlier pick if
     * there is one, and otherwise itself. The first level-3 asset becomes the pick, and a later
     * level-3 asset that is not an alternative density of it returns the pick. A level-0 asset
     * that is not an alternative density of the pick ends the scan, and other levels are passed
     * over. For example, with levels 3 and then 0 (not an alternative density), the first asset is
     * returned.
     */
    fun getAsset(id: Int, cfg: Configuration, density: Int) : ExternalAsset? {
        var ret: ExternalAsset? = null
        val list = assetsByResId[id] ?: return null
        for(asset in list) {
            // Match levels other than the ones below are skipped
            when(asset.match(cfg, density)) {
                255 -> return asset
                1 -> {
                    return ret ?: asset
                }
                3 -> {
                    if(ret == null) {
                        ret = asset
                    } else if(!ret.isAlternativeDensityResource(asset)) {
                        return ret
                    }
                }
                0 -> {
                    if(ret != null) {
                        if(!ret.isAlternativeDensityResource(asset)) {
                            break
                        }
                    }
                }
            }
        }
        return ret
    }

    companion object {
        private val idCounter = AtomicInteger()
        /**
         * Retrieve the assets plugin
         */
        fun getAssetsPluginLoader(context: Context) : PluginLoader? {
            // Only this folder is scanned, so an unpacked archive must hold its qualifier folders
            // under res.
            val resPath = File(context.filesDir.absolutePath + "/plugin/res")
            return if(resPath.exists()) {
                ExternalAssetsPluginLoader(context, resPath)
            } else {
                McLog.d(TAG, "External assets folder '${resPath.absolutePath}' doesn't exist")
                null
            }
        }

        /**
         * Dispatch the plugin content file and check if contains
         * the assets plugin
         *
         * @param context the context
         * @param content the file to check
         * @return true = if is assets plugin
         */
        fun dispatchPluginContent(context: Context, content: File) : Boolean {
            var f: ZipFile? = null
            try {
                f = ZipFile(content, ZipFile.OPEN_READ)
                // Archives without a resources.arsc entry are unpacked into files/plugin and
                // report true; archives that contain it return false without being unpacked.
                val ret = if(null == f.getEntry("resources.arsc")) {
                    FileUtils.unzip(f, context.filesDir.absolutePath + "/plugin/")
                    true
                } else {
                    false
                }
                return ret
            } catch (e: Exception) {
                McLog.w(TAG, "dispatchPluginContent(${content.absolutePath})", e)
            } finally {
                try {
                    f?.close()
                } catch (e: Exception) {}
            }
            // Reached only when opening or unpacking the archive throws.
            return false
        }

        fun clearPlugin(context: Context) {
            // Clears the same folder that dispatchPluginContent unpacks into.
            FileUtils.emptyDir(File(context.filesDir.absolutePath + "/plugin"))
        }

        private const val TAG = "ExternalAssetsPluginLoader"
    }
}
