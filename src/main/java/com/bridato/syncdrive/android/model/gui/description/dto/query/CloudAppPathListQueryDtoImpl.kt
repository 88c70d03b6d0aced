package com.bridato.syncdrive.android.model.gui.description.dto.query

/**
 * List query for the content of one server folder, given by its path.
 */
internal class CloudAppPathListQueryDtoImpl @JvmOverloads constructor(
    private val folderPath: String?,
    private val listQueryDto: CloudAppListQueryDto = CloudAppListQueryDtoImpl()
) : CloudAppPathListQueryDto, CloudAppListQueryDto by listQueryDto {

    override fun getPath(): String? = folderPath
}
