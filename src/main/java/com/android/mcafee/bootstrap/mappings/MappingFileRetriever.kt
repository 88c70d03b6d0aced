/*
 * Reads the app's manifest meta-data once, at construction, to find raw resource ids for mapping
 * files. The primary id comes from the "primary_mapping_file" entry and falls back to
 * R.raw.eventactionmapping when that entry is missing or empty, or names no raw resource. Each
 * entry whose key ends with MAPPING_FILE_POSTFIX is resolved the same way and, if found, stored
 * under the resource's entry name. Resolution drops any path before the last slash and looks up
 * the rest as a raw resource of the app's own package.
 */
package com.android.mcafee.bootstrap.mappings

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.util.Log
import com.android.mcafee.ui.shellapp.R
import com.zenrivio.android.debug.Tracer

/**
 * The MappingFileRetriever retrieves the mappings files from the Application meta-data.
 * The primary mapping file is read from the "primary_mapping_file" meta-data entry.
 * Module mapping files are read from the meta-data entries whose names end with
 * the postfix "_module_mapping_file".
 */
class MappingFileRetriever(mContext: Context) {
    // The Module mapping files resource ids
    private val mModulesMappingFileResIds = mutableMapOf<String, Int>()

    // The Primary or Core mapping file resource Id
    var primaryMappingResId: Int = 0
        private set

    companion object {
        private const val LOG_TAG = "MappingFileRetriever"
        val MAPPING_FILE_POSTFIX = "_module_mapping_file"
    }

    init {
        val pm = mContext.packageManager
        val ai = pm.getApplicationInfo(mContext.packageName, PackageManager.GET_META_DATA)
        val meta = ai.metaData

        // Get the core mapping file
        var mappingName = meta.getString("primary_mapping_file", "")
        // A value such as "mappings/core" is looked up as raw resource "core"; if that lookup
        // gives no id, the default is kept.
        primaryMappingResId = resolvePrimaryMappingResId(mContext, mappingName, R.raw.eventactionmapping)
        if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
            Tracer.d(LOG_TAG, "Retrieved mapping file:mPrimaryMappingFileId:${primaryMappingResId}")
        }

        val bundleKeys = meta.keySet()
        val resource: Resources = mContext.resources
        // Two keys that resolve to the same resource end up as one map entry, because the map key
        // is the resource's entry name, not the meta-data key.
        for (key in bundleKeys) {
            if (key.endsWith(MAPPING_FILE_POSTFIX)) {
                // getString returns null for a value that is not a string, and that key is then
                // skipped.
                mappingName = meta.getString(key, null)
                val resId = getMappingResId(mContext, mappingName)
                if (resId > 0) {
                    val moduleName = resource.getResourceEntryName(resId)
                    mModulesMappingFileResIds[moduleName] = resId
                }
            }
        }
        if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
            Tracer.d(LOG_TAG, "Retrieved module mapping files:mMappingFileList:$mModulesMappingFileResIds")
        }
    }

    /**
     * getIdentifier gives 0 for an unknown name, and this method maps that result, as well as a
     * null or empty name, to -1.
     */
    private fun getMappingResId(context: Context, mappingName: String?): Int {
        if (!mappingName.isNullOrEmpty()) {
            val resId = getRawResourceId(context, mappingName);
            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "getMappingResId: rawResId:${resId}")
            }
            if (resId > 0) {
                return resId
            }
        }
        return -1
    }

    private fun resolvePrimaryMappingResId(context: Context, mappingName: String?, default: Int): Int {
        var coreMappingResId = default
        if (mappingName?.isEmpty() == false) {
            val resId = getMappingResId(context, mappingName)
            if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
                Tracer.d(LOG_TAG, "getPrimaryMappingResId: rawResId:${resId}")
            }
            if (resId > 0) {
                coreMappingResId = resId
            }
        }
        return coreMappingResId
    }

    /**
     * With no slash, idx is -1 and the whole name is kept.
     */
    private fun getRawResourceId(context: Context, resName: String): Int {
        var name = resName
        val idx = name.lastIndexOf('/')
        if (idx >= 0) {
            name = resName.subSequence(idx + 1, resName.length).toString()
        }
        if (Tracer.isLoggable(LOG_TAG, Log.DEBUG)) {
            Tracer.d(LOG_TAG, "getRawResourceName: resName:${name}")
        }
        return context.getResources().getIdentifier(name, "raw", context.packageName)
    }

    /**
     * Returns the Module Mapping files res Ids
     */
    fun getModulesMappingFileResIds(): Map<String, Int> = mModulesMappingFileResIds
}
