package com.pelvatix.neon.securityrating.domain.usecase

/**
 * Container for all security rating use cases
 */
data class SecurityRatingUseCases(
    val getSecurityRatingFromApi: GetSecurityRatingFromApiUseCase
)
