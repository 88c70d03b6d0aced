/*
 * Fetches the security rating DTO from the API data source and turns it into the domain response
 * through SecurityRatingMapper, passing along the caller's string-constant map.
 */
package com.pelvatix.neon.securityrating.data.repository

import com.pelvatix.neon.securityrating.data.mapper.SecurityRatingMapper
import com.pelvatix.neon.securityrating.data.source.SecurityRatingApiDataSource
import com.pelvatix.neon.securityrating.domain.model.SecurityRatingResponse
import com.pelvatix.neon.securityrating.domain.repository.SecurityRatingRepository

/**
 * Implementation of SecurityRatingRepository
 */
class SecurityRatingRepositoryImpl(
    private val apiDataSource: SecurityRatingApiDataSource
) : SecurityRatingRepository {

    override suspend fun getSecurityRating(stringConstantsMap: HashMap<String, HashMap<String, Any?>>?): SecurityRatingResponse {
        // Nothing is caught here, so any ApiException thrown by the data source reaches the caller
        // unchanged.
        val dto = apiDataSource.getSecurityRating()
        return SecurityRatingMapper.mapToDomain(dto, stringConstantsMap)
    }
}
