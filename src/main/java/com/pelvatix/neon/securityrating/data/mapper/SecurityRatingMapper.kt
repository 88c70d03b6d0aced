/*
 * Converts a fetched security-rating DTO into the domain response. Each category's services and
 * recommendations are copied field by field, and icons are looked up by recommendation id. Every
 * category also gets one extra service, built from the self assessment and appended after the
 * regular services. An optional map, keyed by the self-assessment id, can override that extra
 * service's id and title. The object holds no state, so calls are independent.
 */
package com.pelvatix.neon.securityrating.data.mapper

import com.pelvatix.neon.securityrating.data.model.SecurityRatingDto
import com.pelvatix.neon.securityrating.data.model.SelfAssessmentDto
import com.pelvatix.neon.securityrating.domain.model.Category
import com.pelvatix.neon.securityrating.domain.model.Recommendation
import com.pelvatix.neon.securityrating.domain.model.SecurityRating
import com.pelvatix.neon.securityrating.domain.model.SecurityRatingResponse
import com.pelvatix.neon.securityrating.domain.model.SelfAssessment
import com.pelvatix.neon.securityrating.domain.model.Service
import com.pelvatix.neon.securityrating.utils.SecurityRatingIconMapper

/**
 * Mapper for converting between DTOs and domain models.
 */
object SecurityRatingMapper {

    /**
     * Creates a service representation for the self assessment
     */
    private fun createSelfAssessmentService(
        selfAssessment: SelfAssessmentDto,
        stringConstantsMap: HashMap<String, HashMap<String, Any?>>?
    ): Service {
        // The self-assessment id is both the lookup key into the constants map and the key for the
        // icon lookup.
        val key = selfAssessment.id

        // Falls back to "SA_CARD" when the map is null, has no entry for the key, or holds a
        // non-String under "id", because as? yields null in each case.
        val saServiceName = stringConstantsMap?.get(key)?.get("id") as? String ?: "SA_CARD"
        // Use API title as fallback
        val saServiceTitle = stringConstantsMap?.get(key)?.get("title") as? String ?: selfAssessment.title

        // A single recommendation mirrors the assessment itself; it has no copy text.
        val saRecommendation = Recommendation(
            id = selfAssessment.id,
            title = selfAssessment.title,
            copyText = "",
            isComplete = selfAssessment.isComplete,
            iconResource = SecurityRatingIconMapper.getIconResource(key)
        )

        // Counts are fixed at one action, so a complete assessment reads 1/1 and an incomplete one
        // 0/1; it is never locked and has no subscription.
        return Service(
            serviceId = saServiceName,
            serviceName = saServiceTitle,
            isLocked = false,
            subscriptionName = null,
            completedActions = if (selfAssessment.isComplete) 1 else 0,
            totalActions = 1,
            recommendations = listOf(saRecommendation)
        )
    }


    /**
     * Converts a DTO to a domain model response
     */
    fun mapToDomain(dto: SecurityRatingDto, stringConstantsMap: HashMap<String,HashMap<String, Any?>>? = null): SecurityRatingResponse {
        // The self-assessment service is rebuilt inside the category loop, so each category gets
        // its own copy, and an empty category list produces none.
        return SecurityRatingResponse(
            securityRating = SecurityRating(strength = dto.securityRating.strength),
            selfAssessment = SelfAssessment(
                id = dto.selfAssessment.id,
                title = dto.selfAssessment.title,
                isComplete = dto.selfAssessment.isComplete
            ),
            categories = dto.categories.map { categoryDto ->
                // Self assessment service for this category
                val selfAssessmentService = createSelfAssessmentService(dto.selfAssessment, stringConstantsMap)

                // Map services with their recommendations
                val domainServices = categoryDto.services.map { serviceDto ->
                    Service(
                        serviceId = serviceDto.serviceId,
                        serviceName = serviceDto.serviceName,
                        isLocked = serviceDto.isLocked,
                        subscriptionName = serviceDto.subscriptionName,
                        completedActions = serviceDto.completedActions,
                        totalActions = serviceDto.totalActions,
                        recommendations = serviceDto.recommendations.map { recommendationDto ->
                            Recommendation(
                                id = recommendationDto.id,
                                title = recommendationDto.title,
                                copyText = recommendationDto.copyText,
                                isComplete = recommendationDto.isComplete,
                                iconResource = SecurityRatingIconMapper.getIconResource(recommendationDto.id)
                            )
                        }
                    )
                }

                // Combine all services (regular + self assessment)
                val allServices = domainServices + selfAssessmentService

                // The category's score and action counts come straight from the DTO and do not
                // include the appended self-assessment action, so they can differ from the totals
                // summed over services.
                Category(
                    categoryId = categoryDto.categoryId,
                    categoryName = categoryDto.categoryName,
                    categoryScore = categoryDto.categoryScore,
                    categoryScoreMax = categoryDto.categoryScoreMax,
                    completedActions = categoryDto.completedActions,
                    totalActions = categoryDto.totalActions,
                    header = categoryDto.header,
                    reason = categoryDto.reason,
                    rating = categoryDto.rating,
                    services = allServices
                )
            }
        )
    }
}
