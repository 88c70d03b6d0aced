/*
 * Passes a security rating request and its optional nested string map straight to the repository,
 * adding no logic of its own.
 */
package com.pelvatix.neon.securityrating.domain.usecase

import com.pelvatix.neon.securityrating.domain.model.SecurityRatingResponse
import com.pelvatix.neon.securityrating.domain.repository.SecurityRatingRepository

/**
 * Use case to fetch security rating from API
 */
class GetSecurityRatingFromApiUseCase(
    private val repository: SecurityRatingRepository
) {
    suspend operator fun invoke(
        stringConstantsMap: HashMap<String, HashMap<String, Any?>>? = null
    ): SecurityRatingResponse? {
        // A null response or thrown exception from the repository reaches the caller unchanged.
        return repository.getSecurityRating(stringConstantsMap)
    }
}
