/*
 * Defines one stored template row, which is also read from JSON through
 * TemplateEntityDeserializer. The templateName column is unique, and Room generates the id.
 */
package com.pelvatix.fintech.atomic.data.room

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.JsonAdapter
import com.pelvatix.fintech.atomic.utils.TemplateEntityDeserializer
import java.time.Instant

@RequiresApi(Build.VERSION_CODES.O)
@Entity(tableName = "template_table", indices = [
    Index(value = arrayOf("templateName"),
        unique = true)
])
@JsonAdapter(TemplateEntityDeserializer::class)
data class TemplateEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val templateName: String,
    val content: String,
    @Embedded
    val templateVersion: TemplateVersion = TemplateVersion(1, 0, 0, null),
    val templateKey: String = templateName + "-" + templateVersion,
    val commitDate: Instant = Instant.EPOCH,
    val fileUpdatedAt: Instant = Instant.EPOCH,
    val templateType: String? = null,
    val tag: String? = null
)
