/*
 * Holds a list of template entities, which is null when no templates are set.
 */
package com.pelvatix.fintech.atomic.data.room

data class SduiJsonResponse(
    var templates: List<TemplateEntity>? = null
)
