package com.bridato.syncdrive.android.model.gui.description.dto.query

/**
 * Interface members are forwarded to the three delegates, so all state lives in them. equals,
 * hashCode and copy use only these three references, and copy() reuses the same delegate
 * instances, so setting a property on a copy also changes the original.
 */
internal data class CloudAppListQueryDtoImpl
/**
 * Instantiates a new Query dto implementation for Cloud app list query.
 *
 * @param listQueryDto the list query dto (optional)
 */
constructor(
    private val listQueryDto: ListQueryDto = ListQueryDtoImpl(),
    private val cloudAppQueryDtoSpecific: CloudAppQueryDtoSpecific = CloudAppQueryDtoSpecificImpl(),
    private val cloudAppListQueryDtoSpecific: CloudAppListQueryDtoSpecific = CloudAppListQueryDtoSpecificImpl()
) : CloudAppListQueryDto, CloudAppQueryDtoSpecific by cloudAppQueryDtoSpecific,
  CloudAppListQueryDtoSpecific by cloudAppListQueryDtoSpecific, ListQueryDto by listQueryDto {

    /**
     * Instantiates a new Query dto implementation for Cloud app list query.
     *
     * @param typeOfItem the type of item
     */
    constructor(typeOfItem: String?) : this(
        ListQueryDtoImpl(typeOfItem),
        CloudAppQueryDtoSpecificImpl(),
        CloudAppListQueryDtoSpecificImpl()
    )

    /**
     * Instantiates a new Query dto implementation for Cloud app list query.
     *
     * @param typeOfFolder the type of folder
     */
    constructor(typeOfFolder: CloudAppListQueryDto) : this(ListQueryDtoImpl(typeOfFolder), CloudAppQueryDtoSpecificImpl(),
            CloudAppListQueryDtoSpecificImpl()) {
        // These values are assigned into the newly created delegates one by one rather than
        // reusing typeOfFolder's delegate objects.
        collectionName = typeOfFolder.collectionName
        genreName = typeOfFolder.genreName
        artistName = typeOfFolder.artistName
        maxAllowedConcurrentQueries = typeOfFolder.maxAllowedConcurrentQueries
        isQuietQuery = typeOfFolder.isQuietQuery
        title = typeOfFolder.title
        repoName = typeOfFolder.repoName
        repoNameList = typeOfFolder.repoNameList
        summaryField = typeOfFolder.summaryField
        isSyncAllowed = typeOfFolder.isSyncAllowed
    }

    /**
     * Instantiates a new Cloud app list query dto.
     *
     * @param typeOfFolder the type of folder
     */
    constructor(typeOfFolder: CloudAppQueryDto) : this(ListQueryDtoImpl(typeOfFolder), CloudAppQueryDtoSpecificImpl(),
            CloudAppListQueryDtoSpecificImpl())
}
