package com.android.mcafee.storage

import android.content.Context
import java.io.File

class FileStorageManager(context: Context, val mStorageType: StorageType) {



    private val baseDir : File

    private var currentDir : File

    init {
        // CACHE prefers the first external cache dir and falls back to internal cache when none is
        // reported; FILE uses the external "local" files dir, else internal files.
        baseDir =  when (mStorageType) {
            StorageType.CACHE ->{
                val cacheDir = context.externalCacheDirs
                if (cacheDir == null || cacheDir.isEmpty()) {
                    context.cacheDir
                } else {
                    cacheDir[0]
                }
            }

            StorageType.FILE ->{
                context.getExternalFilesDir("local")?: context.filesDir
            }
        }
        // All file operations resolve against currentDir, which starts at baseDir and only moves
        // deeper through addSubDirectory.
        currentDir = baseDir
    }

    /**
     * Creates the sub directory inside the current directory if it doesn't exist
     * and makes it the current directory.
     */
    fun addSubDirectory(subDirName: String) : Boolean{
        val subDir = File(currentDir,subDirName)
        val isCreated = subDir.exists() || subDir.mkdirs()
        if(isCreated){
            currentDir = subDir
        }
        return isCreated
    }

    /**
     * Cleans the subdirectory inside the current directory if exists
     */
    fun clearSubDir(subDirName: String){
        val subDir = File(currentDir,subDirName)
        if(subDir.exists()){
            subDir.deleteRecursively()
        }
    }

    /**
     * Read the text of the file if exist, the file is inside current directory.
     */
    fun readFromFile(fileName: String) : String?{
        val file = File(currentDir , fileName)
        return if (file.exists()) {
            file.readText()
        } else {
            null
        }
    }

    /**
     * Creates a file in the current directory and writes the content to it.
     * Note : Overwrites an existing file with the same name.
     */
    fun writeToFile(fileName: String, content : String){
        val file = File(currentDir , fileName)
        //clear previous file if exists
        if(file.exists()){
            // The return values of delete and createNewFile are ignored; writeText then writes the
            // content in full either way.
            file.delete()
        }
        file.createNewFile()
        file.writeText(content)
    }

    /**
     * Deletes the current directory with all its contents.
     */
    fun clearSubDir(){
        currentDir.run {
            if(exists()){
                deleteRecursively()
            }
        }
    }

    companion object{

    }

}
