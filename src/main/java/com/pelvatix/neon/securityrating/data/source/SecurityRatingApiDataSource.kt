package com.pelvatix.neon.securityrating.data.source

import com.pelvatix.neon.securityrating.data.model.SecurityRatingDto

/**
 * Interface for Security Rating API data source
 */
interface SecurityRatingApiDataSource {
    /**
     * The shown implementation returns a non-null body or throws ApiException.
     */
    suspend fun getSecurityRating(): SecurityRatingDto
}
