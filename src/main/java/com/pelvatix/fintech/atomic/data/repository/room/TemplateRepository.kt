/*
 * Wraps a Room TemplateDao taken from the shared database provider, exposing reads as plain
 * values, Flow or LiveData, and writes that insert, replace by name or delete all. updateOrInsert
 * writes a template only when its name is absent or the incoming copy is newer by file timestamp
 * or version. The list form applies this to each item, counting writes and logging failures
 * without stopping.
 */
package com.pelvatix.fintech.atomic.data.repository.room

import android.app.Application
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import com.pelvatix.fintech.atomic.data.repository.Repository
import com.pelvatix.fintech.atomic.data.room.TemplateDao
import com.pelvatix.fintech.atomic.data.room.TemplateDatabaseProvider
import com.pelvatix.fintech.atomic.data.room.TemplateEntity
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

@RequiresApi(Build.VERSION_CODES.O)
class TemplateRepository(
    application: Application
) : Repository {

    private val templateDao: TemplateDao = TemplateDatabaseProvider.getInstance(application).templateDao()

    /**
     * Built once at construction; Room LiveData re-emits as the table changes, so later writes
     * show up here.
     */
    val allTemplatesLiveData: LiveData<List<TemplateEntity>> = templateDao.getAllTemplatesLiveData()

    fun insert(template: TemplateEntity){
        templateDao.insert(template)
    }

    fun updateOrInsert(template: TemplateEntity): Boolean{
        val existingTemplate = getTemplateByName(template.templateName)
        // Returns true only when a write happens: an insert for a new name, or a replace when
        // fileUpdatedAt is later or templateVersion.isGreaterThan the stored one. For example, an
        // identical timestamp and version give false and no write.
        return if(existingTemplate == null){
            insert(template)
            true
        } else if(template.fileUpdatedAt.isAfter(existingTemplate.fileUpdatedAt) ||
            template.templateVersion.isGreaterThan(existingTemplate.templateVersion)
        ){
            updateTemplateByName(template.templateName, template)
            true
        }else false
    }

    fun insert(templates: List<TemplateEntity>){
        templateDao.insert(templates)
    }

    /**
     * Returns (written, failed), and templates skipped as not newer count in neither. For example,
     * one new, one unchanged and one throwing template give (1, 1).
     */
    fun updateOrInsert(templates: List<TemplateEntity>): Pair<Int,Int>{
        var updated = 0
        var failed = 0
        templates.forEach {
            try{
                if(updateOrInsert(it)){
                    updated++
                }
            }catch (ex:Exception){
                // An exception only ends work on the current template, and the loop moves on to
                // the next.
                failed++
                Timber.e("FAIL: error inserting ${it.templateName}, reason ${ex.message}")
            }
        }
        return Pair(updated,failed)
    }

    fun deleteAll(){
        templateDao.deleteAll()
    }

    fun getAllTemplates():List<TemplateEntity>{
        return templateDao.getAllTemplates()
    }

    fun getTemplateByName(name:String):TemplateEntity?{
        return templateDao.getTemplateByName(name)
    }

    fun getTemplateByNameFlow(name:String):Flow<TemplateEntity>{
        return templateDao.getTemplateByNameFlow(name)
    }

    fun getTemplateByNameLiveData(name:String):LiveData<TemplateEntity?>{
        return templateDao.getTemplateByNameLiveData(name)
    }

    /**
     * Replaces the row matching templateName with the given entity; updateOrInsert calls this when
     * the incoming template is newer.
     */
    fun updateTemplateByName(templateName:String, updatedTemplateEntity: TemplateEntity){
        templateDao.updateTemplateByName(templateName, updatedTemplateEntity)
    }

}
