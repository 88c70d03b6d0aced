package com.bridato.syncdrive.android.model.gui.description.dto.query

/**
 * Query dto made of the generic query (item type) and the cloud app specific fields; members are
 * forwarded to the two delegates, which hold all state.
 */
data class CloudAppQueryDtoImpl(
    private val queryDto: QueryDto = QueryDtoImpl(),
    private val cloudAppQueryDtoSpecific: CloudAppQueryDtoSpecific = CloudAppQueryDtoSpecificImpl()
) : CloudAppQueryDto, QueryDto by queryDto, CloudAppQueryDtoSpecific by cloudAppQueryDtoSpecific
