/*
 * Holds one threat record: seven nullable text fields about the infected object and threat, plus
 * category, riskLevel and weight, which cannot be null.
 */
package com.pelvatix.uafinfra.tpdApis.model.events

data class AVThreatsInfo(
    var infectedObjName: String?,
    var threatInfectedItemName: String?,
    var threatInfectedObjId: String?,
    var infectedMsgAddress: String?,
    var infectedObjType: String?,
    var malwareVariant: String?,
    var name: String?,
    var category: Int,
    var riskLevel: Int,
    var weight: Int
)
