package com.android.mcafee.bootstrap.mappings

import android.content.Context
import com.android.mcafee.eventsbus.EventsManager.MappingFile
import java.io.File

/**
 * The ModulesMappingFileLoader class loads mapping files of the application modules.
 */
class ModulesMappingFileLoader(private val mContext: Context, private val mModulesResIdMap: Map<String, Int>) {

    private fun openMappingFile(
        overridesMappingFilesDir: File, moduleName: String, resId: Int
    ): MappingFile {
        // The override file is looked up by module name, which is the raw resource entry name set
        // up by MappingFileRetriever.
        val overrideMappingFile = File(overridesMappingFilesDir, moduleName)
        // A file on disk wins over the bundled raw resource; a directory with the same name is
        // ignored.
        return if (overrideMappingFile.exists() && overrideMappingFile.isFile()) MappingFile(
            overrideMappingFile.getPath()) else MappingFile(mContext.getResources().openRawResource(resId))
    }

    /**
     * Load module mapping files from app resources and given directory
     * @param overrideDir The directory which contains module mapping files
     * @return The list of mapping files, or null if there are none
     */
    fun loadModuleMappingFiles(overrideDir: File): List<MappingFile>? {
        // Returning null rather than an empty list keeps "no modules" distinct for callers.
        if (mModulesResIdMap.isEmpty()) {
            return null
        }
        val fileList = mutableListOf<MappingFile>()
        for ((moduleName, resId) in mModulesResIdMap) {
            fileList.add(openMappingFile(overrideDir, moduleName, resId))
        }
        // The list is non-empty whenever the map is, so this null branch is not reached.
        return if (fileList.isNotEmpty()) {
            fileList
        } else {
            null
        }
    }
}
