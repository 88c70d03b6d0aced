package com.pelvatix.neon.securityrating.domain.repository

import com.pelvatix.neon.securityrating.domain.model.SecurityRatingResponse

/**
 * Source of security rating data; a null result means no rating is available.
 */
interface SecurityRatingRepository {

    /**
     * Fetch security rating from API
     * @param stringConstantsMap Optional map of string constants
     */
    suspend fun getSecurityRating(
        stringConstantsMap: HashMap<String, HashMap<String, Any?>>? = null
    ): SecurityRatingResponse?

}
