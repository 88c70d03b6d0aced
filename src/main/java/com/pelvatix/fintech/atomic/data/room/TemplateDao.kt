/*
 * Room DAO for template_table, offering inserts, lookups by templateName in plain, LiveData and
 * Flow form, a full wipe, and an update that rewrites every column except id on the row with a
 * given name. The entity overload of the update unpacks a TemplateEntity into the column-wise
 * query.
 */
package com.pelvatix.fintech.atomic.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import java.time.Instant
import kotlinx.coroutines.flow.Flow

@Dao
interface TemplateDao {

    /**
     * Room's default conflict handling aborts, so inserting a templateName that already exists
     * throws because of the unique index on that column.
     */
    @Insert
    fun insert(template: TemplateEntity)

    @Insert
    fun insert(templates: List<TemplateEntity>)

    /**
     * Returns null when no row has this name, and the unique index means at most one row can
     * match.
     */
    @Query("SELECT * FROM template_table WHERE templateName = :name")
    fun getTemplateByName(name: String): TemplateEntity?

    @Query("SELECT * FROM template_table WHERE templateName = :name")
    fun getTemplateByNameLiveData(name: String): LiveData<TemplateEntity?>

    @Query("SELECT * FROM template_table WHERE templateName = :name")
    fun getTemplateByNameFlow(name: String): Flow<TemplateEntity>

    @Query("SELECT * FROM template_table")
    fun getAllTemplates(): List<TemplateEntity>

    @Query("SELECT * FROM template_table")
    fun getAllTemplatesLiveData(): LiveData<List<TemplateEntity>>

    @Query("DELETE FROM template_table")
    fun deleteAll()

    /**
     * Version columns carry the templateVersion_ prefix from TemplateVersion's ColumnInfo names.
     * The id is left unchanged, and a name with no row updates nothing.
     */
    @Query("UPDATE template_table SET templateVersion_major=:major, templateVersion_minor=:minor," +
            "templateVersion_patch=:patch,templateVersion_semVer=:semVerInt,fileUpdatedAt=:fileUpdatedAt," +
            "commitDate=:commitDate,tag=:tag,templateType=:templateType,templateKey=:templateKey,content=:content " +
            "WHERE templateName=:templateName")
    fun updateTemplateByName(
        templateName: String,
        major: Int,
        minor: Int,
        patch: Int,
        semVerInt: Int?,
        content: String,
        fileUpdatedAt: Instant,
        commitDate: Instant,
        templateType: String?,
        templateKey: String,
        tag: String?)

    fun updateTemplateByName(templateName: String, templateEntity: TemplateEntity) {
        updateTemplateByName(templateEntity.templateName, templateEntity.templateVersion.major,
            templateEntity.templateVersion.minor, templateEntity.templateVersion.patch,
            templateEntity.templateVersion.semVerInt, templateEntity.content,
            templateEntity.fileUpdatedAt, templateEntity.commitDate, templateEntity.templateType,
            templateEntity.templateKey, templateEntity.tag)

    }
}
