package com.bridato.syncdrive.android.model.gui.description.dto.query

/**
 * List query for the items whose name matches queryName, within the repository and path given.
 * The cloud app specific fields are those of the given query dto.
 */
internal class CloudAppSearchQueryDtoImpl @JvmOverloads constructor(
    cloudAppQueryDto: CloudAppQueryDto,
    private val queryName: String?,
    private val searchPath: String?,
    private val repository: String?,
    private val listQueryDto: ListQueryDto = ListQueryDtoImpl(),
    private val cloudAppListQueryDtoSpecific: CloudAppListQueryDtoSpecific = CloudAppListQueryDtoSpecificImpl()
) : CloudAppSearchQueryDto, CloudAppQueryDtoSpecific by cloudAppQueryDto,
    CloudAppListQueryDtoSpecific by cloudAppListQueryDtoSpecific, ListQueryDto by listQueryDto {

    /**
     * A copy with the same search, repository and path; list and cloud app fields start empty.
     */
    constructor(other: CloudAppSearchQueryDtoImpl) :
        this(CloudAppQueryDtoImpl(), other.queryName, other.searchPath, other.repository)

    override fun getQueryName(): String? = queryName

    override fun getRepository(): String? = repository

    override fun getPath(): String? = searchPath
}
