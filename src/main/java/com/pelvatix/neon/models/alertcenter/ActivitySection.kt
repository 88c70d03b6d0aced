/*
 * Groups a list of Activity entries under one shared title string.
 */
package com.pelvatix.neon.models.alertcenter

data class ActivitySection(
    val groupTitle: String,
    val activitiesList: List<Activity>
)
