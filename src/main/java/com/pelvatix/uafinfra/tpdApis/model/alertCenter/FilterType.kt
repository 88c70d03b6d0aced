/*
 * Filter options must each supply a display name, two string keys and an integer value.
 */
package com.pelvatix.uafinfra.tpdApis.model.alertCenter

interface FilterType {

    fun displayName(): String
    val allKey: String
    val typeValue: Int
    val key: String
}
