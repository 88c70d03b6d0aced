/*
 * The tests decode one fixed JSON with kotlinx Json into SecurityRatingDto and pass it through
 * SecurityRatingMapper.mapToDomain. They call it with no constants map and with one keyed by the
 * self assessment's id, then check the single category it yields.
 */
package com.pelvatix.neon.securityrating

import com.pelvatix.neon.R
import com.pelvatix.neon.securityrating.data.mapper.SecurityRatingMapper
import com.pelvatix.neon.securityrating.data.model.SecurityRatingDto
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The security score page: the API's JSON becomes categories, each with the self assessment as its last service. */
class SecurityRatingMapperTest {
    /**
     * The fixture has one category holding one service with two recommendations. The self
     * assessment is complete, and the two recommendation ids differ in the case of their prefix.
     */
    private val json = """
        {"securityRating":{"strength":"Fair"},
         "selfAssessment":{"id":"SA_CARD","title":"Take the assessment","isComplete":true},
         "categories":[{"categoryId":"device","categoryName":"Device","categoryScore":2.0,"categoryScoreMax":5.0,
           "completedActions":1,"totalActions":3,"header":"h","reason":"r","rating":"low",
           "services":[{"serviceId":"av","serviceName":"Antivirus","isLocked":false,"subscriptionName":null,
             "completedActions":1,"totalActions":2,
             "recommendations":[{"id":"recID_8","title":"Scan","copyText":"c","isComplete":false},
                                {"id":"recid_1","title":"Other","copyText":"c","isComplete":true}]}]}]}
    """

    /**
     * With null constants the self assessment keeps the API's id and title.
     */
    private fun map(constants: HashMap<String, HashMap<String, Any?>>?) =
        SecurityRatingMapper.mapToDomain(Json.decodeFromString<SecurityRatingDto>(json), constants)

    @Test
    fun eachCategoryEndsWithTheSelfAssessmentService() {
        val category = map(null).categories.single()
        // The API's services come first and the self assessment is added after them.
        assertEquals(listOf("av", "SA_CARD"), category.services.map { it.serviceId })
        val sa = category.services.last()
        assertEquals("Take the assessment", sa.serviceName)
        // A complete self assessment counts as 1 of 1 actions.
        assertEquals(1, sa.completedActions)
        assertEquals(1, sa.totalActions)
        // the DTO's counts are kept, not recomputed with the self assessment
        assertEquals(3, category.totalActions)
        // icons: recID_8 shares recID_20's drawable; matching is case-sensitive
        val recs = category.services.first().recommendations
        assertEquals(R.drawable.sc_recid_20, recs[0].iconResource)
        assertNull(recs[1].iconResource)
    }

    @Test
    fun constantsMapRenamesTheSelfAssessmentButKeepsTheApiTitleOnItsRecommendation() {
        // The map is keyed by the self assessment's API id, SA_CARD, and its entries supply the
        // service's new id and name.
        val constants = hashMapOf("SA_CARD" to hashMapOf<String, Any?>("id" to "SELF", "title" to "Quiz"))
        val sa = map(constants).categories.single().services.last()
        assertEquals("SELF", sa.serviceId)
        assertEquals("Quiz", sa.serviceName)
        // Only the service is renamed, so its single recommendation still carries the API's title.
        assertEquals("Take the assessment", sa.recommendations.single().title)
    }
}
